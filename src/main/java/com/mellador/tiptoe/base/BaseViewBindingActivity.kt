/*
 * Activity base that, after BaseActivity's bar setup and EventBus registration, creates a
 * ViewBinding of type V in onCreate and uses its root as the content view.
 */
package com.mellador.tiptoe.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.mellador.tiptoe.common.binding.ViewBindingInflater

open class BaseViewBindingActivity<V : ViewBinding> : BaseActivity() {
    /**
     * The binding is assigned in initBinding; reading it before onCreate reaches that call throws,
     * because it is lateinit.
     */
    protected lateinit var binding: V

    protected open fun initBinding() {
        binding = createBinding()
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
    }

    /**
     * 写在这里面,相当于拿到了 ActivityXxxBinding 类
     * 就可以在子类中拿到了 可以直接引用 binding.xxx对象(xxx表示界面中的控件)
     */
    protected open fun createBinding(): V =
        ViewBindingInflater.inflate(this, layoutInflater) as V
}
