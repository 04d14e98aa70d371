/*
 * Shows a bottom-anchored charge dialog that loads charge packages, lets the user pick a package
 * or type a custom amount, and starts an Alipay or WeChat payment. onShow builds the dialog, whose
 * onCreate starts loading the list, and only a successful load with a live activity calls show().
 * Pay results and gold changes arrive over EventBus while the dialog is registered. They update
 * the balance, report how many charge clicks came before a success, and hand the credited gold to
 * onChargeSuccess. Dismissal runs resultCallback unless that callback has been cleared first.
 */
package com.prinovik.app.room.charge

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.vallebex.paopao.pay.IPayService
import com.vallebex.paopao.pay.event.PayEvent
import com.vallebex.paopao.service.app.config.AppUrlConfig
import com.vallebex.paopao.service.assets.AssetsEvents
import com.vallebex.paopao.service.report.ReportService2
import com.vallebex.paopao.service.user.UserService
import com.kerry.data.SharedData
import com.prinovik.data.remote.repository.ChargeRepository
import com.prinovik.app.activitys.webview.FirstRechargeDialog
import com.prinovik.app.modules.room.R
import com.prinovik.app.utils.ScreenUtils
import com.prinovik.app.utils.activity.ActivityHelper
import com.prinovik.app.widgets.dialog.BaseDialog
import com.dalvenix.core.EventBusHelper
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import proto.nano.ChargeProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 充值选择
 */
class ChargeDialog(
    private val activity: Activity,
    private val currentGoldNum: Long,
    private val targetGoldNum: Long,
    private val showFirstCharge: Boolean,
    private val isChargeSwitch: Boolean,
    private val payChargeType: Int,
    private var resultCallback: (() -> Unit)?,
    private val onChargeSuccess: (coinNum: Int) -> Int
) : BaseDialog<ChargeDialog>(activity), TextWatcher {
    companion object


    /**
     * Set only after a successful load, after the data has been bound.
     */
    private var chargeResponse: ChargeProto.ChongZhiRes? = null
    private var cusCharge: EditText? = null
    /**
     * Gold credited by the pending payment, passed to onChargeSuccess when a pay result arrives.
     * It is set by doPay or payForGoldAmount just before a payment starts.
     */
    private var goldNum = 0
    /**
     * Holds the last pay result, so a cancel after a successful payment is not reported as a
     * dialog cancel.
     */
    private var payResult: Boolean = false
    private lateinit var rlFirstCharge: ConstraintLayout

    /**
     * Computed once at construction. For current 300 and target 1000 this is 700; if the balance
     * already covers the target, it is zero or negative.
     */
    private var insufficientGold: Long = targetGoldNum - currentGoldNum

    override fun onCreate(savedInstanceState: Bundle?) {
        // The width ratio must be set before super.onCreate so the base dialog sizes its window
        // with it.
        setWidthRatio(getDialogWidth().toFloat() / activity.resources.displayMetrics.widthPixels)
        super.onCreate(savedInstanceState)
        outerLayout?.gravity = getGravity()
        initView()
    }

    private fun initView() {
        loadChargeList()
        // The first-charge banner is always clickable, but it is made visible only when
        // showFirstCharge is set. When it is shown, it replaces tvCharge.
        rlFirstCharge = findViewById(R.id.rlFirstCharge) as ConstraintLayout
        if (showFirstCharge) {
            rlFirstCharge.visibility = View.VISIBLE
            (findViewById(R.id.tvCharge) as TextView?)?.visibility = View.GONE
        }
        rlFirstCharge.setOnClickListener {
            showFirstRechargeDialog()
            // The callback is cleared before dismiss so that handing off to the first-recharge
            // dialog does not also fire the dismiss-time result callback.
            resultCallback = null
            dismiss()
        }

        val tvAgreement = findViewById(R.id.tvAgreement) as TextView?
        tvAgreement?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvAgreement?.setOnClickListener {
            ARouter.getInstance().build("/common/webview/XWebViewActivity").withString("url", AppUrlConfig.getTermsUrl()).navigation(activity)
        }
    }

    private fun showFirstRechargeDialog() {
        ReportService2.reportFirstRechargeClick()
        val firstRechargeDialog = (ARouter.getInstance().build("/common/webview/FirstRechargeDialog")
            .withString("url", AppUrlConfig.getFirstRechargeUrl())
            .navigation() as FirstRechargeDialog)
        // The dialog comes from the router with the first-recharge URL attached, and it is shown
        // through the activity's fragment manager.
        firstRechargeDialog.show(
            ActivityHelper.getFragmentManager(activity!!),
            "FirstRechargeDialog"
        )
    }

    /**
     * Builds the dialog, which shows once the charge list has loaded.
     */
    fun onShow() {
        // Registering before create() means pay and gold events are already subscribed by the time
        // the list loads and the dialog appears.
        ReportService2.reportChargeDialogShow()
        EventBusHelper.register(this)
        dismiss()
        create()
        setOnCancelListener { onCancel(it) }
        // The result callback runs on every dismiss unless it was cleared first; pay and gold
        // events stop arriving once the dialog is gone.
        setOnDismissListener {
            EventBusHelper.unregister(this)
            resultCallback?.invoke()
        }
    }

    private fun onCancel(dialog: DialogInterface?) {
        // Only a cancel with no successful payment counts as a dialog cancel.
        if (!payResult) {
            ReportService2.reportChargeDialogCancel()
        }
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(event: PayEvent) {
        // Every result overwrites payResult, so a failure after a success resets it to false.
        payResult = event.isSuccess
        if (event.isSuccess) {
            val uid = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
            // The per-user click counter built up by increaseRechargeClick is reported once on a
            // successful payment, then reset to 0. A count of 0 sends nothing.
            val chargeClickTime = SharedData.getInstance().getInt("KEY_CHARGE_BTN_CLICK_TIME_" + uid)
            if (chargeClickTime > 0) {
                ReportService2.reportChargeClickTimes(chargeClickTime)
                SharedData.getInstance().putInt("KEY_CHARGE_BTN_CLICK_TIME_" + uid, 0)
            }
            ToastUtil.show(activity?.getString(R.string.charge_success))
            onChargeSuccess(goldNum)

            // Only pay type 1 closes the dialog after success; other types leave it open for
            // further charges.
            if (payChargeType == 1) {
                dismiss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeGold(event: AssetsEvents.GoldChangeEvent?) {
        if (event == null) {
            return
        }
        // Replaces the balance shown by bindChargeData with the gold value carried by the event.
        val tvCount = findViewById(R.id.tvMoneyCount) as TextView?
        tvCount?.text = event.gold.toString()
    }

    private fun loadChargeList() {
        GlobalScope.launch(Dispatchers.Main) {
            val uid = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
            // Runs on the main dispatcher, so the views can be bound directly after the repository
            // call.
            val response = ChargeRepository.getChargeList(12, uid)

            // A failed load or a finishing or destroyed activity never shows the dialog. Instead,
            // it undoes the registration from onShow and still fires the result callback.
            if (response.isSuccess() && !activity.isFinishing && !activity.isDestroyed) {
                bindChargeData(response.getData())
                chargeResponse = response.getData()
                show()
            } else {
                EventBusHelper.unregister(this@ChargeDialog)
                resultCallback?.invoke()
            }
        }
    }

    private fun bindChargeData(chongZhiRes: ChargeProto.ChongZhiRes?) {
        //余额
        val tvCount = findViewById(R.id.tvMoneyCount) as TextView?
        tvCount?.text = currentGoldNum.toString()

        //自定义金额
        cusCharge = findViewById(R.id.etCusCharge) as EditText?
        cusCharge?.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val value = cusCharge?.text?.toString()
                    if (!TextUtils.isEmpty(value)) {
                        // The number typed is the value checked against the 100000 cap. Accepted
                        // values go to GoldChargeSelector and then to payForGoldAmount.
                        val goldNum = value!!.toInt()
                        if (goldNum > 100000) {
                            ToastUtil.show(activity!!.getString(R.string.charge_over_10_thousand))
                        } else {
                            GoldChargeSelector(activity!!, goldNum)
                                .setOnSelectListener { type ->
                                    payForGoldAmount(goldNum, type)
                                }
                                .show()
                        }
                    }
                }
            }
            // Returning false leaves the editor action unconsumed, so default IME handling still
            // runs.
            return@OnEditorActionListener false
        })
        // Registered after the editor listener, so afterTextChanged caps typed values as the user
        // edits.
        cusCharge?.addTextChangedListener(this)


        //动态充值列表
        if (chongZhiRes == null) {
            return
        }
        val rcvChargeList = findViewById(R.id.rcvChargeList) as RecyclerView?
        if (rcvChargeList?.adapter != null) {
            val adapter = rcvChargeList.adapter as ChargeAdapter
            val listValue = if (chongZhiRes.list == null) ArrayList() else chongZhiRes.list.toList()
            adapter.updateData(listValue)
            rcvChargeList.adapter?.notifyDataSetChanged()
        } else {
            val gridLayoutManager = GridLayoutManager(activity, 3)
            rcvChargeList?.layoutManager = gridLayoutManager

            val chargeList = chongZhiRes.list.toList()
            var selectedPosition = -1
            var hasBigGold = false
            // With a target, the first package whose gold covers the shortfall is preselected.
            // With golds 100, 600, 1000, 5000 and a shortfall of 700, index 2 is chosen. If none
            // covers it, the last package is used, and an empty list leaves -1. With no target,
            // nothing is preselected.
            if (targetGoldNum != 0L) {
                chargeList.forEach {
                    if (!hasBigGold && it.gold >= insufficientGold) {
                        hasBigGold = true
                        selectedPosition = chargeList.indexOf(it)
                    }
                }

                if (selectedPosition == -1) {
                    selectedPosition = chargeList.size - 1
                }
            }
            rcvChargeList?.adapter =
                ChargeAdapter(chongZhiRes.list.toList(), targetGoldNum, insufficientGold, selectedPosition) {
                    if (it != null) {
                        // A package click reports its gold, lets the user choose a pay method for
                        // the package amount, and then pays for that package.
                        ReportService2.reportChargePackageClick(it.gold)
                        val amount = it.amount
                        GoldChargeSelector(activity!!, amount)
                            .setOnSelectListener { type ->
                                doPay(it, type)
                            }
                            .show()
                    }
                }
        }
    }

    private fun increaseRechargeClick() {
        val uid = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
        // Counts charge-button clicks per user id in shared storage across dialog instances, until
        // onPayResult reports and resets the count.
        val chargeClickTime = SharedData.getInstance().getInt("KEY_CHARGE_BTN_CLICK_TIME_" + uid) + 1
        SharedData.getInstance().putInt("KEY_CHARGE_BTN_CLICK_TIME_" + uid, chargeClickTime)
    }

    private fun doPay(it: ChargeProto.ChongZhiItem, type: Int) {
        increaseRechargeClick()
        val uid = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
        goldNum = it.gold
        // Package payments send the package id, and its gold is what onChargeSuccess later
        // receives.
        val packageId: Long = it.id
        pay(type, uid, packageId)
    }

    private fun payForGoldAmount(it: Int, type: Int) {
        val uid = ServiceContainer.get(UserService::class.java).userSession.masterProfile.id
        // A custom amount is sent with package id 0, and the gold is 100 times the typed number,
        // so 50 becomes 5000.
        goldNum = it * 100
        var packageId: Long = 0
        pay(type, uid, packageId)
    }

    private fun pay(type: Int, uid: Long, packageId: Long) {
        // The type is a radio-button id from GoldChargeSelector. Any id other than the two pay
        // buttons starts no payment.
        if (type == R.id.rbAliPay) {
            var iPayService = ServiceContainer.get(IPayService::class.java)
            iPayService.payCtrl.payWithAliPay(120, uid.toString(), goldNum, packageId)
        } else if (type == R.id.rbWxPay) {
            var iPayService = ServiceContainer.get(IPayService::class.java)
            iPayService.payCtrl.payWithWxPay(120, uid.toString(), goldNum, packageId)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.charge_dialog
    }

    private fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    private fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(text: Editable?) {
        val value = cusCharge?.text?.toString()
        if (!TextUtils.isEmpty(value)) {
            val goldNum = value!!.toInt()
            if (goldNum > 100000) {
                ToastUtil.show(activity!!.getString(R.string.charge_over_10_thousand))
                // The listener is removed while the text is rewritten, because changing the text
                // inside afterTextChanged would otherwise call this method again. Clearing and
                // then appending leaves the cap value with the cursor at the end.
                cusCharge?.removeTextChangedListener(this)
                cusCharge?.setText("")
                cusCharge?.append("100000")
                cusCharge?.addTextChangedListener(this)
            }
        }
    }
}
