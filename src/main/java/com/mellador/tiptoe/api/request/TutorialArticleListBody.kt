/*
 * Request body for a tutorial category's article list, twenty per page.
 */
package com.mellador.tiptoe.api.request

import com.mellador.tiptoe.api.PagedBody

class TutorialArticleListBody(page: Int, val tutorialCategoryId: String?) :
    PagedBody(page, 20)
