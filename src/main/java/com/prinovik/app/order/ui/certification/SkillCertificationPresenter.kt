/*
 * Drives a skill certification screen by keeping four picture slots and a voice intro, seeded from
 * the skill order's billSkillCheck, in step with that record as uploads finish. Uploads go through
 * BillUploadHelper, and their results come back as EventBus events handled on the main thread;
 * each upload callback acts only when the event's request id matches this presenter's. A full
 * submit chains calls in order: uploadAllPhotos, its callback sets pendingSubmit and calls
 * uploadVoice, and the voice callback then calls saveSkillInfo. The certification result navigates
 * to step four and posts a RefreshEvent.
 */
package com.prinovik.app.order.ui.certification

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.prinovik.app.order.OrderService
import com.prinovik.app.order.service.event.PhotoCompressEvent
import com.prinovik.app.order.service.event.PhotosUploadEvent
import com.prinovik.app.order.service.event.RefreshEvent
import com.prinovik.app.order.service.event.SkillCertifiedEvent
import com.prinovik.app.order.service.event.VoiceUploadEvent
import com.prinovik.app.order.bill.BillUploadHelper
import com.dalvenix.core.Logger
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import proto.bill.skill.BillSkillCheck
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SkillCertificationPresenter(id:Int):BasePresenter<SkillCertificationView>(id){

    /**
     * Intro voice length in seconds, taken from the record or from setVoiceSec, and sent with
     * every voice upload.
     */
    private var voiceSec = 0
    /**
     * Slot that the next PhotoCompressEvent writes into, read when the event arrives rather than
     * when uploadPhoto is called, so callers set it before uploading.
     */
    var picIndex: Int = 0
    /**
     * True only from a successful multi-photo upload until the voice callback runs; it keeps the
     * loading view shown and makes the voice callback save the skill info.
     */
    private var pendingSubmit: Boolean = false

    // slot 0 holds the homepage picture, the remaining slots the ability pictures
    val picUrls = arrayOf("", "", "", "")
    var voiceUrl = ""

    fun setVoiceSec(sec:Int) {
        voiceSec = sec
    }

    override fun onCreate() {
        super.onCreate()

        // A missing order or check leaves slot 0 as an empty string.
        picUrls[0] = getSkillOrderInfo()?.billSkillCheck?.homepagePicUrl?:""

        getSkillOrderInfo()?.billSkillCheck?.abilityPicUrls?.let {
            // Pre-increment puts the first ability URL in slot 1; two URLs fill slots 1 and 2 and
            // leave slot 3 empty.
            var i = 0
            for (url in it) {
                picUrls[++i] = url
            }
        }

        voiceUrl = getSkillOrderInfo()?.billSkillCheck?.introVoiceUrl?:""
        voiceSec = getSkillOrderInfo()?.billSkillCheck?.introVoiceSec?:0
    }

    fun uploadPhoto(path: String) {
        if (view != null) {
            view!!.showLoading()
            var os = ServiceContainer.get(OrderService::class.java) as OrderService
            BillUploadHelper.uploadSkillPhoto(os.getBillMgr(), path, getRequestId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun compressAndUploadSkillHomePicCallback(evt: PhotoCompressEvent) {
        if (getRequestId() == evt.getRequestId()) {
            if (view != null) {
                view!!.hideLoading()

                if (evt.isSuccess()) {
                    // The local slot is written first, and the record below is then updated from
                    // it.
                    picUrls[picIndex] = evt.getRemotePhotoUrl()

                    // update result data
                    if (picIndex == 0) {
                        getSkillOrderInfo().billSkillCheck?.homepagePicUrl = picUrls[0]
                    } else {
                        getSkillOrderInfo().billSkillCheck?.let { check ->
                            val it = check.abilityPicUrls
                            if (it != null && it.isNotEmpty() && picIndex <= it.size) {
                                // Slot n maps to abilityPicUrls[n - 1]; for example, picIndex 2
                                // updates abilityPicUrls[1], which requires a list size of at
                                // least 2. If the list is shorter, it is replaced by the ability slots of picUrls.
                                it[picIndex - 1] = picUrls[picIndex]
                            } else {
                                // Replaces the whole list with slots 1 to 3, empty ones included;
                                // trailing empties are dropped only later, in saveSkillInfo.
                                check.abilityPicUrls = picUrls.copyOfRange(1, picUrls.size)
                            }
                        }
                    }

                    // Called only on success, so a failed upload leaves the shown pictures
                    // unchanged.
                    notifyDataChanged()
                } else {
                    ToastUtil.show(evt.getErrorMsg())
                }
            }
        }
    }

    fun uploadAllPhotos() {
        if (view != null) {
            view!!.showLoading()
            val os = ServiceContainer.get(OrderService::class.java) as OrderService
            BillUploadHelper.uploadSkillPhotos(os.getBillMgr(), picUrls, getRequestId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun compressAndUploadPhotosCallback(evt: PhotosUploadEvent) {
        if (view != null && getRequestId() == evt.getRequestId()) {
            if (evt.isSuccess()) {
                // Result index i is written to slot i, so the returned list is taken to follow
                // picUrls order, with index 0 as the homepage picture.
                evt.getRemotePhotoUrls().forEachIndexed { index, s ->
                    picUrls[index] = s

                    if (index == 0) {
                        getSkillOrderInfo().billSkillCheck?.homepagePicUrl = picUrls[index]
                    } else {
                        getSkillOrderInfo().billSkillCheck?.abilityPicUrls?.let {
                            // Unlike the single-photo callback, a shorter ability list is not
                            // rebuilt, so such slots change only in picUrls.
                            if (it.isNotEmpty() && index <= it.size) {
                                it[index - 1] = picUrls[index]
                            }
                        }
                    }
                }


                // Set before uploadVoice so that call skips showing the loading view again and its
                // callback goes on to submit.
                pendingSubmit = true

                uploadVoice()
            } else {
                view!!.hideLoading()
                ToastUtil.show(evt.getErrorMsg())
            }
        }
    }

    fun uploadVoice() {
        if (view != null) {
            if (!pendingSubmit) {
                view!!.showLoading()
            }
            val os = ServiceContainer.get(OrderService::class.java) as OrderService
            BillUploadHelper.uploadSkillVoice(os.getBillMgr(), voiceUrl, voiceSec, getRequestId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadSkillVoiceCallback(evt: VoiceUploadEvent) {
        if (view != null && getRequestId() == evt.getRequestId()) {
            if (evt.isSuccess()) {
                voiceUrl = evt.getRemoteVoiceUrl()
                voiceSec = evt.getVoiceSec()

                // Update result data
                getSkillOrderInfo().billSkillCheck?.introVoiceUrl = voiceUrl
                getSkillOrderInfo().billSkillCheck?.introVoiceSec = voiceSec

                notifyDataChanged()

                // Only the submit chain saves; a standalone voice upload just hides the loading
                // view.
                if (pendingSubmit) {
                    saveSkillInfo()
                } else {
                    view!!.hideLoading()
                }
            } else {
                view!!.hideLoading()
                ToastUtil.show(evt.getErrorMsg())
            }

            // Cleared after both success and failure, so a later standalone voice upload never
            // triggers a submit.
            if (pendingSubmit) {
                pendingSubmit = false
            }
        }
    }

    private fun saveSkillInfo() {
        // Without an order or check this empty BillSkillCheck is submitted as is.
        val skillInfo = BillSkillCheck()
        getSkillOrderInfo()?.let {
            if (it.billSkillCheck != null) {
                skillInfo.skillId = it.billSkillCheck!!.skillId
                skillInfo.segment = it.billSkillCheck!!.segment
                skillInfo.iconUrl = it.billSkillCheck!!.iconUrl
                skillInfo.levelId = it.billSkillCheck!!.levelId
                skillInfo.levelPicUrl = it.billSkillCheck!!.levelPicUrl
                skillInfo.introText = it.billSkillCheck!!.introText
                skillInfo.introVoiceUrl = it.billSkillCheck!!.introVoiceUrl
                skillInfo.introVoiceSec = it.billSkillCheck!!.introVoiceSec
                skillInfo.homepagePicUrl = it.billSkillCheck!!.homepagePicUrl
                // Drops empty slots before submitting; for example ["a", "", "b"] becomes ["a",
                // "b"].
                skillInfo.abilityPicUrls = it.billSkillCheck!!.abilityPicUrls.filter { s ->  !TextUtils.isEmpty(s)}.toTypedArray()
            }
        }

        var os = ServiceContainer.get(OrderService::class.java) as OrderService
        os.getBillMgr().submitSkillCheck(skillInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun submitSkillCertifiedCallback(evt: SkillCertifiedEvent) {
        // No request id check here, so any SkillCertifiedEvent received while a view is attached
        // is acted on.
        if (view != null) {
            view!!.hideLoading()


            if (evt.isSuccess()) {
                // The bill manager is told of the certification and navigation starts before
                // listeners are asked to refresh.
                goToStepFour()

                postRefreshEvent()
            } else {
                ToastUtil.show(evt.getErrorMsg())
            }
        }
    }

    private fun goToStepFour() {
        var os = ServiceContainer.get(OrderService::class.java) as OrderService
        os.getBillMgr().onSkillCertified(getSkillId())

        // Passes the skill id to the step four screen under the key "skillid".
        ARouter.getInstance().build("/order/certification/OrderSkillCertificationStepFourActivity")
            .a("skillid", getSkillId())
            .navigation()
    }

    private fun postRefreshEvent() {
        Logger.post(RefreshEvent())
    }
}
