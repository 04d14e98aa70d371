/*
 * Shows and edits the settings of the current room. The presenter delivers server state through
 * the view callbacks (showPatternConfig, showRoomAdmins, showChairCount, showRankMode,
 * showRoomCover), which fill the switches, texts and the voice-mode grid. Row clicks either send a
 * change through RoomService2's roomBasicMgr, open another settings screen through ARouter, or
 * call PkApi inside a coroutine. The cover runs in four steps: the image picker result, then a
 * UCrop square crop into the cache directory, then an upload, then showRoomCover asks the
 * presenter to reload. The fields roomInfo, patternList and cropOutputUri carry state between
 * these callbacks.
 */
package com.prinovik.app.room.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.lansabex.utils.StatusBarUtil
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.room.RoomService2
import com.vallebex.paopao.service.room.chat.RoomEventProto
import com.vallebex.paopao.service.room.session.RoomInfo
import com.vallebex.paopao.service.user.UserService
import com.vallebex.paopao.service.user.event.UserEvent
import com.kerry.image.loader.ImageLoader
import com.prinovik.app.common.ExpandGridView
import com.prinovik.app.modules.room.R
import com.prinovik.app.room.data.beans.RoomPatternBean
import com.prinovik.app.utils.activity.ActivityHelper
import com.prinovik.app.utils.photo.CropResultHelper
import com.prinovik.app.utils.photo.ImagePicker
import com.prinovik.app.widgets.dialog.LoadingDialog
import com.prinovik.app.widgets.view.SwitchButton
import com.prinovik.core.network.api.PkApi
import com.dalvenix.core.service.ServiceContainer
import com.dalvenix.core.ui.ToastUtil
import com.dalvenix.core.ui.mvp.BasePresenter
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.yalantis.ucrop.UCrop
import proto.nano.RoomSettingProto
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class RoomSettingActivity : MVPBaseActivity<RoomReceptionView, RoomSettingPresenter>(), RoomReceptionView {

    /**
     * Backing list for the voice-mode grid; the adapter keeps this same list, so it is refilled in
     * place rather than replaced.
     */
    private val patternList = arrayListOf<RoomPatternBean>()
    private var patternAdapter: RoomPatternAdapter? = null
    /**
     * Last settings delivered by showPatternConfig; stays null until then, so the editor launches
     * fall back to status 0 and a null content.
     */
    private var roomInfo: RoomSettingProto.RoomSettingInfo? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Crop target saved when the crop starts and read back when the UCrop result arrives.
     */
    private var cropOutputUri: Uri? = null

    override fun createPresenter(): RoomSettingPresenter {
        return newPresenter()
    }

    protected fun newPresenter() = RoomSettingPresenter()

    override fun getContentViewId(): Int {
        return R.layout.activity_room_setting
    }

    override fun findView() {
        super.findView()
        StatusBarUtil.setDarkMode(this)
        val txtTitle = findViewById<TextView>(R.id.txtTitle)
        txtTitle.text = getString(R.string.room_set)
    }

    override fun setView() {
        super.setView()

        // Asks PkApi for the room's PK info on a coroutine; the PK row and switch keep their
        // layout defaults if the call fails or returns no data.
        launch {
            val roomService = ServiceContainer.get(RoomService2::class.java)
            val roomId = roomService.roomSession.roomInfo.roomId
            val result = PkApi.getPkInfo(roomId)

            if (result.isSuccess() && result.getData() != null) {
                var layoutRoomPK = findViewById<LinearLayout>(R.id.layoutRoomPK)
                // A state of 4 hides the whole PK row; any other state shows it, and the switch is
                // checked when the PK info is not closed.
                layoutRoomPK.setVisibility(if (result!!.getData()!!.state == 4) View.GONE else View.VISIBLE)
                var sbRoomPK = findViewById<SwitchButton>(R.id.sbRoomPK)
                sbRoomPK.setChecked(!result!!.getData()!!.isClosed)
            }
        }
    }

    private fun applyPatternSelection(roomBaseInfo: RoomInfo) {
        // Marks only the entry whose roomMode equals the room's current mode; if none matches,
        // nothing in the grid is selected.
        for (patternBean in patternList) {
            patternBean.selected = roomBaseInfo.roomMode == patternBean.roomMode
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<ConstraintLayout>(R.id.layoutRoomCover).setOnClickListener { ImagePicker.pick(this) }
        findViewById<LinearLayout>(R.id.layoutRoomName).setOnClickListener {
            val textView = findViewById<TextView>(R.id.tvRoomName)
            //房间名称
            ARouter.getInstance()
                .build("/room/roomSettings/SetRoomNameActivity")
                .withString("room_reception_content", textView.text.trim().toString())
                .withInt("room_reception_status", roomInfo?.nameStatus ?: 0)
                .navigation()
        }

        findViewById<LinearLayout>(R.id.layoutRoomNotice).setOnClickListener {
            // Notice and reception open the same editor; room_edit_type 2 marks the notice and 1
            // marks the reception.
            ARouter.getInstance()
                .build("/room/roomSettings/SetGreetActivity")
                .withString("room_reception_content", roomInfo?.notice)
                .withInt("room_reception_status", roomInfo?.noticeStatus ?: 0)
                .withInt("room_edit_type", 2)
                .navigation()
        }
        findViewById<LinearLayout>(R.id.layoutRoomReception).setOnClickListener {
            ARouter.getInstance()
                .build("/room/roomSettings/SetGreetActivity")
                .withString("room_reception_content", roomInfo?.reception)
                .withInt("room_reception_status", roomInfo?.receptionStatus ?: 0)
                .withInt("room_edit_type", 1)
                .navigation()
        }

        findViewById<View>(R.id.layoutRoomAdmin).setOnClickListener {
            val intent = Intent(this, RoomAdminActivity::class.java)
            // Passes the "used/max" text built by showRoomAdmins as the title extra.
            intent.putExtra("title", (findViewById<View>(R.id.tvAdminAmount) as TextView).text)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.layoutRoomLock).setOnClickListener {
            // Turning the lock off takes effect right away: the switch is cleared, the password
            // row is hidden and an empty password is sent. Turning it on goes through the password
            // dialog.
            if (findViewById<SwitchButton>(R.id.sbRoomLock).isChecked) {
                findViewById<SwitchButton>(R.id.sbRoomLock).isChecked = false
                findViewById<LinearLayout>(R.id.layoutPwd).visibility = View.GONE
                ServiceContainer.get(RoomService2::class.java).roomBasicMgr.setRoomPassword("")
            } else {
                showPasswordDialog()
            }
        }

        findViewById<LinearLayout>(R.id.layoutPwd).setOnClickListener {
            showPasswordDialog()
        }

        findViewById<LinearLayout>(R.id.layoutRoomCharm)
            .setOnClickListener {
                // Sends the opposite of the switch state, for example 0 when it is checked. The
                // switch is not flipped here; in this class only showChairCount and
                // showPatternConfig set it.
                if (findViewById<SwitchButton>(R.id.sbRoomCharm).isChecked) {
                    ServiceContainer.get(RoomService2::class.java).roomBasicMgr.setCharmStatus(0)
                } else {
                    ServiceContainer.get(RoomService2::class.java).roomBasicMgr.setCharmStatus(1)
                }
            }

        //设置麦上排序
        findViewById<LinearLayout>(R.id.layoutRoomRank).setOnClickListener {
            // Same pattern as the charm row: sends 0 when checked and 1 otherwise, and leaves the
            // switch to showRankMode or showPatternConfig.
            if (findViewById<SwitchButton>(R.id.sbRoomRank).isChecked) {
                ServiceContainer.get(RoomService2::class.java).roomBasicMgr.setRankMode(0)
            } else {
                ServiceContainer.get(RoomService2::class.java).roomBasicMgr.setRankMode(1)
            }
        }

        //公屏聊天
        findViewById<LinearLayout>(R.id.layoutRoomPublicChat).setOnClickListener {
            // Sends the negated switch state first, then flips the switch locally without waiting
            // for any response.
            ServiceContainer.get(RoomService2::class.java).roomBasicMgr
                .setPublicScreen(!findViewById<SwitchButton>(R.id.sbRoomPublicChat).isChecked)
            findViewById<SwitchButton>(R.id.sbRoomPublicChat).isChecked =
                !findViewById<SwitchButton>(R.id.sbRoomPublicChat).isChecked
        }

        findViewById<LinearLayout>(R.id.layoutHomeDisplay).setOnClickListener {
            // Same local toggle as public chat, applied to the home-display flag.
            ServiceContainer.get(RoomService2::class.java).roomBasicMgr
                .setHomeDisplay(!findViewById<SwitchButton>(R.id.sbHomeDisplay).isChecked)
            findViewById<SwitchButton>(R.id.sbHomeDisplay).isChecked =
                !findViewById<SwitchButton>(R.id.sbHomeDisplay).isChecked
        }

        // 房间黑名单
        findViewById<LinearLayout>(R.id.layoutRoomBlack).setOnClickListener(
            RoomBlackListClickListener
        )

        findViewById<LinearLayout>(R.id.layoutRoomPK).setOnClickListener {

            // Sends the switch's current state to PkApi and flips the switch only when the call
            // returns success with data, then shows a toast.
            launch {
                val roomService = ServiceContainer.get(RoomService2::class.java)
                val roomId = roomService.roomSession.roomInfo.roomId
                val isChecked = findViewById<SwitchButton>(R.id.sbRoomPK).isChecked
                val result = PkApi.setPkEnabled(roomId, isChecked)


                if (result.isSuccess() && result.getData() != null) {
                    ToastUtil.show("设置成功")
                    findViewById<SwitchButton>(R.id.sbRoomPK).isChecked =
                        !findViewById<SwitchButton>(R.id.sbRoomPK).isChecked
                }
            }
        }
    }

    /**
     * A stateless object, so the listener holds no reference to the activity.
     */
    private object RoomBlackListClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ARouter.getInstance()
                .build("/room/settings/RoomBlackListActivity")
                .navigation()

        }
    }

    private fun showPasswordDialog() {
        val passwordDialog = PasswordDialog(this)
        // On confirm, the lock switch, password row and shown password are updated and the
        // password is sent; the dialog is dismissed whatever the outcome.
        passwordDialog.setOnConfirmListener { succes, pasord ->
            if (succes!!) {
                findViewById<SwitchButton>(R.id.sbRoomLock).isChecked = true
                findViewById<LinearLayout>(R.id.layoutPwd).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRoomPwd).text = pasord
                ServiceContainer.get(RoomService2::class.java).roomBasicMgr
                    .setRoomPassword(pasord)
            }
            passwordDialog.dismiss()
        }

        // Reloading on every dismiss, whether confirmed or cancelled, re-syncs the lock UI with
        // the server.
        passwordDialog.setOnDismissListener {
            (presenter as RoomSettingPresenter).loadRoomPatterns()
        }
        passwordDialog.show()
    }

    override fun showPatternConfig(eventProto: RoomEventProto.RoomPatternConfigEvent?) {

        val roomBasicInfo = ServiceContainer.get(RoomService2::class.java).roomSession.roomInfo

        // A null event leaves roomInfo null, so every field below falls back to its empty or
        // unchecked branch.
        roomInfo = eventProto?.roomInfo()

        ImageLoader.getInstance()
            .load(
                findViewById<ImageView>(R.id.ivRoomCover),
                10,
                R.drawable.skin_ic_square_dark_placeholder3,
                ImageUrls.getSizedUrl(roomInfo?.roomImages, 0)
            )

        findViewById<TextView>(R.id.tvRoomName).text = roomInfo?.roomName

        // A null or empty password counts as unlocked and hides the password row.
        if (roomInfo?.password.isNullOrEmpty()) {
            findViewById<SwitchButton>(R.id.sbRoomLock)?.isChecked = false
            findViewById<LinearLayout>(R.id.layoutPwd)?.visibility = View.GONE
        } else {
            findViewById<SwitchButton>(R.id.sbRoomLock)?.isChecked = true
            findViewById<LinearLayout>(R.id.layoutPwd)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRoomPwd).text = roomInfo?.password
        }

        findViewById<SwitchButton>(R.id.sbRoomCharm).isChecked =
            roomInfo?.chairCharmStatus == 1

        findViewById<SwitchButton>(R.id.sbRoomRank).isChecked = roomInfo?.chairMode == 1

        // Each reload builds the grid anew.
        patternList.clear()
        // Mode 1 is always offered. Mode 2 is added only for high-quality rooms, and its
        // description depends on whether the room already runs mode 2. Example: a high-quality
        // room in mode 2 gets two entries with the second selected; a room in mode 2 that is not
        // high quality gets only mode 1, and nothing is selected.
        patternList.add(RoomPatternBean(1, "娱乐音质", "适合连麦聊天"))

        if (roomInfo?.isHighQuality == true) {
            val desc =
                if (roomBasicInfo.roomMode == 2) "饱满音质，层次感强" else "请联系官方运营开通"
            patternList.add(RoomPatternBean(2, "天籁音质", desc))
        }

        applyPatternSelection(roomBasicInfo)

        // The adapter is created once around patternList. Reassigning it to the grid on each call
        // makes the grid read the refilled list again.
        if (patternAdapter == null)
            patternAdapter = RoomPatternAdapter(this, R.layout.room_mode_gv_item, patternList)

        findViewById<ExpandGridView>(R.id.layoutRoomVoiceModel).adapter = patternAdapter
        findViewById<SwitchButton>(R.id.sbRoomPublicChat).isChecked =
            roomInfo?.publicScreen == true
        findViewById<SwitchButton>(R.id.sbHomeDisplay).isChecked =
            roomInfo?.homeDisplay == true
    }

    @SuppressLint("SetTextI18n")
    override fun showRoomAdmins(res: RoomSettingProto.AdminListResponse) {
        val tvAdminAmount = findViewById<TextView>(R.id.tvAdminAmount)
        // Shows current over maximum, counting both admin kinds. Example: 2 admins and 1 super
        // admin, with limits 5 and 2, give "3/7".
        tvAdminAmount.text =
            "${res.adminPlayers.size + res.superAdminPlayers.size}/" +
            "${res.maxAdminPlayersNum + res.maxSuperAdminPlayersNum}"
    }

    override fun showChairCount(value: Int) {
        // Unlike showRankMode, this update goes through ActivityHelper.runSafely with this
        // activity.
        ActivityHelper.runSafely(this) {
            findViewById<SwitchButton>(R.id.sbRoomCharm).isChecked = value == 1
        }
    }

    override fun showRankMode(mode: Int) {
        findViewById<SwitchButton>(R.id.sbRoomRank).isChecked = mode == 1
    }

    override fun showRoomCover(event: UserEvent.ModifyRoomCoverRsp) {
        // Only a successful upload shows the toast and reloads the settings, but the loading
        // dialog is dismissed in every case.
        if (event.isSuccess) {
            ToastUtil.show("上传成功")
            (presenter as RoomSettingPresenter).loadRoomPatterns()
        }
        loadingDialog?.dismiss()
    }

    override fun onSettingChanged() {
        (presenter as RoomSettingPresenter).loadRoomPatterns()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val resultUri: String?
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Both picker request codes go through CropResultHelper. An empty path returns
                // early, which also skips the super call.
                9438, 9439 -> {
                    resultUri = CropResultHelper
                        .parseResult(this, requestCode, resultCode, data)
                    if (resultUri.isNullOrEmpty()) return

                    createTimeStamp()
                    val sourceFileUri = Uri.fromFile(File(resultUri))
                    // The cache file is named from the timestamp, so two crops in the same
                    // millisecond would share a name.
                    cropOutputUri = Uri.fromFile(File(cacheDir, createTimeStamp() + ".jpg"))
                    startCrop(sourceFileUri, cropOutputUri, this)
                }
                UCrop.REQUEST_CROP -> {
                    // Uploads the file at the path of the crop target stored when the crop
                    // started; without that stored URI nothing is uploaded.
                    if (cropOutputUri != null) {
                        // The loading dialog is created once and reused, and showRoomCover
                        // dismisses it.
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialog(this, getString(R.string.common_upload_tips))
                        }
                        loadingDialog?.show()
                        val uri = Uri.parse(cropOutputUri.toString())
                        ServiceContainer.get(UserService::class.java).userBasicMgr.photoManager()
                            .uploadRoomCover(uri.path, ServiceContainer.get(RoomService2::class.java).roomSession.roomInfo.roomId)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("SimpleDateFormat")
    private fun createTimeStamp(): String {
        // Two-digit month, day, hour, minute and second, followed by the milliseconds.
        return SimpleDateFormat("MMddHHmmssSS").format(Date(System.currentTimeMillis()))
    }

    /**
     * 开始剪切
     */
    private fun startCrop(uri: Uri?, outputUri: Uri?, activity: Activity) {
        val options = UCrop.Options()
        // Full-quality JPEG with a hidden grid and bottom controls, and black toolbar and status
        // bar.
        options.setCompressionQuality(100)
        options.setShowCropGrid(false)
        options.setToolbarColor(ContextCompat.getColor(this@RoomSettingActivity, android.R.color.black))
        options.setStatusBarColor(ContextCompat.getColor(this@RoomSettingActivity, android.R.color.black))
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // Starts nothing if either URI is null. Otherwise it crops to a 1:1 square of at most 800
        // by 800 pixels, and the result comes back to onActivityResult as UCrop.REQUEST_CROP.
        if (uri != null && outputUri != null) {
            UCrop.of(uri, outputUri)
                .withOptions(options)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(800, 800)
                .start(activity)
        }
    }
}
