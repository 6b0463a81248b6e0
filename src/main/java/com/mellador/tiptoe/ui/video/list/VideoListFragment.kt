/*
 * Shows a video list with pull-to-refresh; the fragment's arguments carry an optional category and
 * search keyword, and each refresh is handed to the view model.
 */
package com.mellador.tiptoe.ui.video.list

import android.os.Bundle
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.VideoCategoryInfo
import com.mellador.tiptoe.base.BaseVMRepositoryFragment
import com.mellador.tiptoe.databinding.FragmentVideoListBinding

class VideoListFragment : BaseVMRepositoryFragment<FragmentVideoListBinding, VideoListViewModel>() {

    override fun initData() {
        super.initData()
        binding.refreshLayout.setColorSchemeResources(R.color.color_8163ff)
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    companion object {

        /**
         * Either argument may be null. They are stored under the keys "data" and "searchText", so
         * any code reading these arguments must use the same keys.
         */
        fun newInstance(category: VideoCategoryInfo?, keyword: String? = null): VideoListFragment {
            val bundle = Bundle()
            bundle.putParcelable("data", category)
            bundle.putString("searchText", keyword)
            val fragment = VideoListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
