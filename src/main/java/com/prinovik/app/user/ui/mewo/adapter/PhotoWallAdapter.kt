/*
 * Shows a grid of square photo cells, where an item with id -1 is an upload tile and every other
 * item is loaded as a rounded image with an optional audit label. Tapping the upload tile checks
 * storage permissions and opens the Matisse picker from the top activity. Tapping a photo opens
 * ImagePagerActivity with the whole list and this adapter as its ImageActionListener, so deletions
 * made in the pager come back through onImageDelete and change the shared dataList.
 */
package com.prinovik.app.user.ui.mewo.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.vallebex.paopao.service.app.ImageUrls
import com.kerry.image.loader.ImageLoader
import com.prinovik.app.me.bean.ImageBean
import com.prinovik.app.me.personal.ImageActionListener
import com.prinovik.app.me.personal.ImagePagerActivity
import com.prinovik.app.modules.user.R
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.util.DensityUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumSet

class PhotoWallAdapter(pContext: Context, pLayoutHelper: LayoutHelper, pLayoutId: Int, vlayoutCount: Int, playerId: Long) : ListRecyclerAdapter<ImageBean>(pContext, pLayoutHelper, pLayoutId, vlayoutCount, playerId),ImageActionListener {

    /**
     * Walks a copy of dataList, so removing by index doesn't disturb the loop, and stops at the
     * first matching id. After removal, a placeholder is appended only when the new last item
     * isn't one: deleting B from [A, B, placeholder] leaves [A, placeholder], while deleting from
     * a list with no trailing placeholder adds one.
     */
    override fun onImageDelete(id: Long, pos: Int) {
        for((index, image) in dataList.toTypedArray().withIndex()){
            if(image.id == id){
                dataList.removeAt(index)
                val lastImage = dataList.get(dataList.size - 1)
                if (lastImage.id != -1L){
                    addPlaceholder()
                }
                notifyDataSetChanged()
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        val photoLayout = view.findViewById<RelativeLayout>(R.id.photo_item_layout)
        val layoutParams = photoLayout.layoutParams
        // Height and width get the same value, so each cell is square, sized as a quarter of the
        // screen width minus 43.5dp of margins; with a 1080px screen and dp2px returning 131, that
        // is (1080 - 131) / 4 = 237px after integer division.
        layoutParams.height = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 43.5f)) / 4
        layoutParams.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 43.5f)) / 4
        photoLayout.layoutParams = layoutParams
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoViewHolder = holder as PhotoViewHolder
        val image = getItem(position)
        if (image != null) {
            // id 为 -1 的是上传占位项
            if (image.id == -1L) {
                photoViewHolder.photoImage.setImageResource(R.drawable.user_zone_icon_pic_upload)
            } else {
                val imageUrl = ImageUrls.buildImageUrl(image.imageUrl, image.id)
                ImageLoader.getInstance().loadRoundImage(photoViewHolder.photoImage, 5, R.drawable.user_zone_icon_image_load_failed, imageUrl)
            }

            if (image.auditStatus == 1){
                photoViewHolder.statusText.visibility = View.VISIBLE
            }else{
                photoViewHolder.statusText.visibility = View.GONE
            }

            photoViewHolder.photoLayout.setOnClickListener {
                if (isFastClick(R.id.photo_item_layout)) return@setOnClickListener
                if(image.id == -1L){
                    showPhoto()
                }else{
                    // The measured size of the tapped cell goes to the pager, and this is the
                    // adapter itself, so pager deletions reach onImageDelete.
                    val w = photoViewHolder.itemView.measuredWidth
                    val h = photoViewHolder.itemView.measuredHeight
                    ImagePagerActivity.start(BaseApp.gStack.topActivity, dataList, position, ImagePagerActivity.ImageSize(w, h), playerId, this)
                }
            }
        }

    }

    /**
     * The annotation carries the same request code that requestPermissions uses below, so
     * EasyPermissions can match a granted result to this method. That branch casts context to
     * Activity, so the adapter must be built with an Activity context.
     */
    @AfterPermissionGranted(REQUEST_CODE_CHOOSE)
    private fun showPhoto() {
        createTimestampName()
        if (Build.VERSION.SDK_INT >= 23) {
            val perms = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(context, *perms)) {
                openMatisse()
            } else {
                EasyPermissions.requestPermissions(context as Activity,
                        "您的应用需要访问外部存储卡：）~~", REQUEST_CODE_CHOOSE, *perms)
            }
        } else {
            openMatisse()
        }

    }

    private fun openMatisse() {
        // The picker result is returned to the top activity under REQUEST_CODE_PICK_IMAGE, not to
        // this adapter.
        Matisse.from(BaseApp.gStack.topActivity)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                .theme(R.style.Matisse_Dracula)
                .imageEngine(GlideEngine())
                .forResult(REQUEST_CODE_PICK_IMAGE)
    }

    /**
     * The pattern gives month, day, hours, minutes and seconds, then the millisecond field padded
     * to at least two digits, in the default locale and time zone.
     */
    private fun createTimestampName(): String {
        val now = Date(System.currentTimeMillis())
        return SimpleDateFormat("MMddHHmmssSS").format(now)
    }


    inner class PhotoViewHolder(itemView: View) : ListViewHolder(itemView) {
        val photoLayout = itemView.findViewById<View>(R.id.photo_item_layout) as RelativeLayout
        val photoImage = itemView.findViewById<View>(R.id.photo_iv) as ImageView
        val statusText = itemView.findViewById<View>(R.id.photo_status_tv) as TextView
    }

    private fun addPlaceholder(){
        val placeholder = ImageBean()
        placeholder.id = -1L
        dataList.add(placeholder)
    }

    companion object {
        private const val REQUEST_CODE_CHOOSE = 202
        private const val REQUEST_CODE_PICK_IMAGE = 2
    }

}
