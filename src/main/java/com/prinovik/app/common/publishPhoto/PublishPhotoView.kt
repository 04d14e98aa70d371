/*
 * Shows a grid of photos to publish, followed by an "add" cell, and lets the user pick more or
 * delete some. One list, images, feeds the adapter directly. Its last element may be a placeholder
 * bean whose imageUrl is "add_string" and whose id is -1, and the adapter draws that element with
 * the add layout. The constructor reads the styled attributes, works out the cell height and
 * appends the placeholder. setData and removeImage put the placeholder back whenever a slot is
 * free. Tapping the add cell opens the Matisse picker with request code 801, so the host Activity
 * receives the picked files.
 */
package com.prinovik.app.common.publishPhoto

import android.app.Activity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.vallebex.paopao.service.app.ImageUrls
import com.vallebex.paopao.service.user.UserService
import com.prinovik.app.R
import com.prinovik.app.me.bean.ImageBean
import com.prinovik.app.me.personal.ImageActionListener
import com.prinovik.app.me.personal.ImagePagerActivity
import com.prinovik.app.widgets.button.GradientButton
import com.prinovik.app.widgets.recyclerview.SpaceItemDecoration
import com.dalvenix.core.service.ServiceContainer
import com.kerry.DensityUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.EnumSet

/**
 * Describe:发布照片
 */
class PublishPhotoView : RecyclerView {

    private val adapter: PhotoAdapter
    /**
     * Shared with the adapter by index, so getItemCount and each position include the trailing
     * placeholder when it is present.
     */
    private val images = ArrayList<ImageBean>()
    private var ossType = 0
    private var playerId = 0L
    /**
     * Limits the list in two ways: setData adds the placeholder only below this count, and the
     * picker quota is derived from it.
     */
    private var maxCount = 9
    private var spaceCount = 3
    private var imageOnly = true

    /**
     * MODE_SINGLE (0) makes the picker limit selectCount. Any other value, including the default
     * 1, makes the limit the number of free slots.
     */
    private var selectMode = 1
    private var selectCount = 1
    private var cornerRadius = 0f
    private var photoHeight = 0f
    private var spacing = 0f


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * All sizes come from the PublishPhotoView styleable. Without attrs, the defaults above are
     * kept, and the height is computed below.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.PublishPhotoView)
            cornerRadius = ta.getDimension(R.styleable.PublishPhotoView_photo_corner_radius, 0f)
            photoHeight = ta.getDimension(R.styleable.PublishPhotoView_photo_height, 0f)
            spacing = ta.getDimension(R.styleable.PublishPhotoView_photo_spacing, 0f)
            spaceCount = ta.getInt(R.styleable.PublishPhotoView_photo_space_count, 3)
            maxCount = ta.getInt(R.styleable.PublishPhotoView_photo_max_count, 9)
            selectMode = ta.getInt(R.styleable.PublishPhotoView_photo_select_mode, 1)
            selectCount = ta.getInt(R.styleable.PublishPhotoView_photo_select_count, 1)
            ta?.recycle()
        }

        // With no height given, each cell is a square of one column's width. For example, a screen
        // width of 1080 with no padding, a spacing of 10 and 3 columns gives (1080 - 20) / 3 =
        // 353.3, and the view holders truncate this to 353 px.
        if (photoHeight == 0f) {
            // 按列数平分可用宽度
            val width = DensityUtil.getScreenWidth(context) - paddingLeft - paddingRight
            photoHeight = (width - spacing * (spaceCount - 1)) / spaceCount
        }
        val layoutManager = GridLayoutManager(context, spaceCount)
        addItemDecoration(SpaceItemDecoration(spacing.toInt(), false))
        adapter = PhotoAdapter()
        setLayoutManager(layoutManager)
        setAdapter(adapter)

        // The placeholder goes in from the start, so an empty view still shows one add cell.
        addAddButton()
    }

    /**
     * clear() also drops the old placeholder. With maxCount 9, passing 8 beans gives 9 rows
     * including the add cell, while passing 9 beans gives 9 photos and no add cell.
     */
    fun setData(list: MutableList<ImageBean>) {
        images.clear()
        images.addAll(list)
        if (images.size < maxCount) {
            addAddButton()
        }
        adapter.notifyDataSetChanged()
    }

    // 末尾的占位项，显示为添加按钮
    private fun addAddButton() {
        val bean = ImageBean()
        bean.imageUrl = "add_string"
        bean.id = -1L
        images.add(bean)
    }

    fun setPlayerId(playerId: Long) {
        this.playerId = playerId
    }

    fun setOssType(ossType: Int) {
        this.ossType = ossType
    }

    /**
     * A trailing add placeholder is dropped here; a list without one is returned whole. The
     * dropped case is a subList view backed by images, not a copy.
     */
    fun getImgList(): List<ImageBean> {
        // The placeholder is recognised only in last position and only by its url string.
        val data = if (images.isEmpty() || images[images.size - 1].imageUrl != "add_string") {
            images
        } else {
            images.subList(0, images.size - 1)
        }
        return data
    }

    /**
     * Out-of-range positions are ignored. After a removal, a placeholder is appended if the new
     * last item is a photo. For example, 9 photos minus one gives 8 photos plus the add cell. A
     * list left empty gets no placeholder.
     */
    fun removeImage(position: Int) {
        if (images.size > position && position >= 0) {
            images.removeAt(position)
            if (images.size > 0) {
                val addBean = images[images.size - 1]
                if (addBean.imageUrl != "add_string") {
                    addAddButton()
                }
            }
            adapter.notifyDataSetChanged()
        }
    }


    inner class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_ADD) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.common_photo_add_view, parent, false)
                AddViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.common_photo_view, parent, false)
                PhotoViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            //普通图片
            if (holder is PhotoViewHolder) {
                val context = holder.photoView.context
                // position is captured by the click lambdas below, so they act on the index this
                // holder was bound with.
                val imageBean = images[position]
                val picUrl = ImageUrls.getFullUrl(imageBean.imageUrl)
                val placeholder = R.drawable.skin_ic_square_dark_placeholder
                Glide.with(holder.photoView.context).load(picUrl).asBitmap()
                        .transform(CenterCrop(context), RoundedCornersTransformation(holder.photoView.context, cornerRadius.toInt(), 0, RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(holder.photoView)

                holder.itemView.setOnClickListener {

                    val itemView = holder!!.itemView
                    // Opens the pager on the tapped index, passing playerId and ossType. The
                    // action callback is empty.
                    ImagePagerActivity.start(itemView.context as Activity, images, position,
                            playerId, ossType, object : ImageActionListener {

                        override fun onImageAction(id: Long, index: Int) {

                        }

                    }, true)
                }

                holder.deleteView.visibility = View.VISIBLE
                //照片删除
                holder.deleteView.setOnClickListener {
                    // Deletion goes through the user service's photo manager with the bean's id,
                    // url, position and ossType. This handler itself leaves images unchanged.
                    val userService = ServiceContainer.get(UserService::class.java)
                    userService.userBasicMgr.photoManager.run {
                        val imageBean = images[position]
                        val photoId = imageBean.id
                        deletePhoto(photoId, imageBean.imageUrl
                                , position, ossType)
                    }
                }

                // A url counts as animated if it contains "gif" or "GIF" anywhere, not only in the
                // extension.
                if (picUrl.contains("gif") || picUrl.contains("GIF")) {
                    holder.gifTag.visibility = View.VISIBLE
                } else {
                    holder.gifTag.visibility = View.GONE
                }

                // This check runs after the gif check, so a bean with auditStatus 1 always hides
                // the gif tag and the delete button, and shows the examine button instead.
                if (imageBean.auditStatus == 1) {
                    holder.gifTag.visibility = View.GONE
                    holder.deleteView.visibility = View.GONE
                    holder.examineButton.visibility = View.VISIBLE
                } else {
                    holder.examineButton.visibility = View.GONE
                }

            } else if (holder is AddViewHolder) {

                // The add cell is hidden when maxCount photos come before it. For example, with
                // maxCount 9 it is hidden at index 9.
                if (position == maxCount) {
                    holder.itemView.visibility = View.GONE
                    return
                } else {
                    holder.itemView.visibility = View.VISIBLE
                }

                holder.addView.setImageResource(R.drawable.common_icon_add_photo)
                holder.itemView.setOnClickListener {


                    // In multi mode, itemCount includes the add cell, hence the +1. For example,
                    // with maxCount 9 and 3 photos plus the add cell, 9 - 4 + 1 = 6 can still be
                    // picked.
                    val maxSelectable = if (selectMode == MODE_SINGLE) selectCount else maxCount - itemCount + 1
                    try {
                        Matisse.from(it.context as Activity)
                                .choose(mimeTypes)
                                .countable(true)
                                .maxSelectable(maxSelectable)
                                .theme(R.style.Matisse_Dracula)
                                .imageEngine(GlideEngine())
                                .forResult(801)
                    } catch (e: Exception) {
                        // If launching the picker throws, the stack trace is printed and the tap
                        // has no other effect.
                        e.printStackTrace()
                    }

                }
            }
        }

        /**
         * When imageOnly is true, all of Matisse's image types are offered. Otherwise only JPEG,
         * PNG, BMP and WEBP are offered.
         */
        private val mimeTypes: MutableSet<MimeType>
            get() = if (imageOnly) MimeType.ofImage() else EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)

        override fun getItemCount(): Int {
            return images.size
        }

        inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val photoView: ImageView = itemView.findViewById(R.id.trend_photo)
            val deleteView: ImageView = itemView.findViewById(R.id.trend_del_photo)
            val gifTag: ImageView = itemView.findViewById(R.id.trend_gif_tag)
            val examineButton: GradientButton = itemView.findViewById(R.id.photo_examine_btn)

            init {
                // Cells are resized only when a height is known. The item's inflated layout params
                // are changed in place and then assigned back.
                if (photoHeight != 0f) {
                    val layoutParams = itemView.layoutParams
                    layoutParams.height = photoHeight.toInt()
                    itemView.layoutParams = layoutParams
                }
            }

        }

        inner class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val addView: ImageView = itemView.findViewById(R.id.trend_add_photo)

            init {
                if (photoHeight != 0f) {
                    val layoutParams = itemView.layoutParams
                    layoutParams.height = photoHeight.toInt()
                    itemView.layoutParams = layoutParams
                }
            }

        }

        /**
         * The row type depends only on the "add_string" url, so a real image with that url would
         * also be drawn as an add cell.
         */
        override fun getItemViewType(position: Int): Int {
            val imageBean = images[position]
            return if ("add_string" == imageBean.imageUrl) {
                TYPE_ADD
            } else TYPE_PHOTO

        }
    }

    companion object {

        private const val TYPE_PHOTO = 0x01
        private const val TYPE_ADD = 0x02

        /**
         * Compared with selectMode when the picker limit is chosen.
         */
        private const val MODE_SINGLE = 0
    }
}
