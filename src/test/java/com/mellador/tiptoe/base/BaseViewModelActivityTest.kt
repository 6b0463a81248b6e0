/*
 * Runs a minimal BaseViewModelActivity under Robolectric, made of ScreenActivity, TestBinding and
 * an empty BaseLayoutViewModel. It checks what the base class wires up: the binding's root as
 * content, the view model on the binding, intent extras in the view model's arguments, and clicks
 * routed back to onViewClick. It also checks that the view model's start, loading dialog, finish
 * and back commands are acted on by the activity.
 */
package com.mellador.tiptoe.base

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.mellador.tiptoe.TestBinding
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.widget.LoadingDialog2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class ScreenViewModel : BaseLayoutViewModel()

class ScreenActivity : BaseViewModelActivity<TestBinding, ScreenViewModel>() {
    var clicked: View? = null
    /**
     * Exposes the base class's binding to the tests.
     */
    val screenBinding get() = binding

    /**
     * Records only the clicked view; the data argument is not checked.
     */
    override fun <Data> onViewClick(view: View, data: Data?) {
        clicked = view
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseViewModelActivityTest {
    /**
     * Every test opens the activity with the extra scene=home and runs it through setup, which
     * creates, starts and resumes it.
     */
    private fun open() = Robolectric.buildActivity(
        ScreenActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScreenActivity::class.java)
            .putExtra("scene", "home")
    ).setup().get()

    @Test
    fun opensWithBoundLayoutExtrasAndClicks() {
        val activity = open()
        val binding = activity.screenBinding
        assertSame(binding.root, activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertSame(activity.viewModel, binding.viewModel)
        assertEquals("home", activity.viewModel.arguments.getString("scene"))

        // The click goes through TestBinding's listener to clickViewModel.dispatchClick and from
        // there to the activity's onViewClick.
        binding.text.performClick()
        assertSame(binding.text, activity.clicked)
    }

    @Test
    fun commandsAct() {
        val activity = open()
        val vm = activity.viewModel

        vm.startActivity(ScreenActivity::class.java)
        assertEquals(ScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The loading dialog is a fragment tagged with LoadingDialog2's class name. Each state
        // change is followed by idling the main looper before the fragment manager is checked.
        vm.dialogStateEvent().value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(LoadingDialog2::class.java.name))
        vm.dialogStateEvent().value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(LoadingDialog2::class.java.name))

        vm.finish()
        assertTrue(activity.isFinishing)
        // finishEvent reads false after finishing, so the command is expected to be cleared once
        // handled.
        assertEquals(false, vm.finishEvent().value)
    }

    @Test
    fun loadingDialogShowsAndHidesOnce() {
        val activity = open()
        val fm = activity.supportFragmentManager
        // Two shows leave one dialog fragment, and it is already in the fragment manager with its
        // dialog showing, without any idling.
        activity.showLoading()
        activity.showLoading()
        assertEquals(1, fm.fragments.count { it is LoadingDialog2 })
        assertTrue((fm.fragments.single { it is LoadingDialog2 } as LoadingDialog2).dialog!!.isShowing)
        activity.dismissLoading()
        // A second dismiss must not fail. After idling, no LoadingDialog2 remains.
        activity.dismissLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fm.fragments.count { it is LoadingDialog2 })
    }

    @Test
    fun backCommandGoesBack() {
        val activity = open()
        // navigateBack on the only activity opened in this test ends in finish.
        activity.viewModel.navigateBack()
        assertTrue(activity.isFinishing)
    }
}
