// Stand-in for the one-key (carrier) login SDK (not served here). There is no carrier: the page
// is a dialog over the top activity with the app's custom view, a privacy checkbox and a login
// button. Logging in with the box ticked answers code 1000 with a new token that the app's server
// exchanges for a user; closing the page answers 1011; the login button with the box unticked
// reports action (3, 0).
package com.chuanglan.shanyan_sdk.tool

import android.app.Dialog
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import org.json.JSONObject
import java.util.UUID

object AuthPage {
    var actionListener: ((Int, Int, String?) -> Unit)? = null
    var privacyClickListener: ((String?, String?) -> Unit)? = null
    private var config: ShanYanUIConfig? = null
    private var dialog: Dialog? = null
    private var checkBox: CheckBox? = null

    fun init(callback: (Int, String?) -> Unit) = callback(1022, "init")

    fun setConfig(config: ShanYanUIConfig) {
        this.config = config
    }

    fun open(onOpen: (Int, String?) -> Unit, onLogin: (Int, String?) -> Unit) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null) {
            onOpen(1023, "no activity")
            return
        }
        val conf = config ?: ShanYanUIConfig.Builder().build()
        val page = Dialog(activity)
        val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        conf.customView?.let { v ->
            (v.parent as? ViewGroup)?.removeView(v)
            content.addView(v)
        }
        val box = CheckBox(activity).apply {
            isChecked = conf.privacyChecked
            text = conf.privacy.joinToString("、") { it.first.orEmpty() }
            setOnLongClickListener {
                conf.privacy.firstOrNull()?.let { p -> privacyClickListener?.invoke(p.second, p.first) }
                true
            }
        }
        val login = Button(activity).apply {
            text = conf.loginButtonText
            setOnClickListener {
                if (!box.isChecked) {
                    actionListener?.invoke(3, 0, "privacy unchecked")
                } else {
                    val token = UUID.randomUUID().toString()
                    onLogin(1000, JSONObject().put("token", token).toString())
                }
            }
        }
        content.addView(login)
        content.addView(box)
        page.setContentView(content)
        page.setOnCancelListener { onLogin(1011, "cancelled") }
        page.show()
        dialog = page
        checkBox = box
        onOpen(1000, "open")
    }

    fun close() {
        dialog?.dismiss()
        dialog = null
        checkBox = null
    }

    fun privacyCheckBox(): CheckBox? = checkBox

    fun operatorInfo(): String = "{}"
}
