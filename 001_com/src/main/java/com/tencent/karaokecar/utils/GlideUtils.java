/*
 * Wraps Glide request chains in static helpers that load a URL, a drawable resource id or a Bitmap
 * into an ImageView. Each helper fixes a placeholder and error drawable, a cross-fade, a disk
 * cache policy and a shape transform such as rounded corners, a circle or a center-crop. Helpers
 * that take a Fragment start their requests through KGlide.Companion.with(fragment); the others
 * use Glide.with on a Context or on the view's own context. Most URL helpers return early on a
 * null or empty URL, and a few overloads delegate to others with a fixed radius of 12 or 18. No
 * fields are kept, and the only constructor is private.
 */
package com.tencent.karaokecar.utils;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.tencent.karaokecar.R;

/**
 * Every chain builds its DrawableCrossFadeFactory with setCrossFadeEnabled(true). The placeholder
 * therefore fades out while the loaded drawable fades in over the given milliseconds, instead of
 * the image being drawn on top of it.
 */
public final class GlideUtils {


    /**
     * 加载圆角图片，左上角和左下角为弧形角
     * @param imageView  图像View
     * @param url   文件地址
     * @param radius  圆角
     */
    public static void loadViewLeftRound(ImageView imageView,String url,int radius){
        // An empty or null URL returns before Glide is called. No request is made, and the view
        // keeps whatever it already showed; it does not switch to the placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // GranularRoundedCorners takes radii in the order top-left, top-right, bottom-right,
        // bottom-left, so (radius, 0, 0, radius) curves only the two left corners; with radius 16
        // the right edge stays square. bitmapTransform makes this the request's only
        // transformation, so Glide does not add a crop or fit from the ImageView's scaleType.
        // DiskCacheStrategy.RESOURCE stores the decoded, transformed result rather than the
        // downloaded source.
        Glide.with(imageView.getContext())
                .load(url)
                .error(R.drawable.icon_loading_default_round)
                .placeholder(R.drawable.icon_loading_default_round)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(bitmapTransform(new GranularRoundedCorners(radius, 0,0, radius)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);


    }

    /**
     * 加载圆角图片，使用带过度动画ImageView设置，不能使用ViewGroup设置
     *
     * @param fragment  fragment
     * @param imageView  图像父View
     * @param url   文件地址
     */
    public static void loadViewRound(Fragment fragment, ImageView imageView,String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Same chain as the URL-only overload, with a fixed 12-pixel radius on all four corners,
        // but the request is started from the Fragment through KGlide.Companion.with rather than
        // from the view's Context.
        KGlide.Companion.with(fragment)
                .load(url)
                .error(R.drawable.icon_loading_default_round)
                .placeholder(R.drawable.icon_loading_default_round)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(bitmapTransform(new RoundedCorners(12)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载本地图片，带动画效果
     *
     * @param imageView ImageView
     * @param resId     图片资源id
     */
    @Deprecated
    public static void loadView(ImageView imageView, int resId) {
        // Loads a drawable resource with only the cross-fade. No placeholder, error drawable,
        // transform or disk cache policy is set, so Glide's defaults and the ImageView's scaleType
        // apply.
        Glide.with(imageView.getContext())
                .load(resId)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(imageView);
    }

    /**
     * 加载本地圆角图片，带动画效果
     *
     * @param fragment  fragment
     * @param imageView    图像父View
     * @param resId 图片资源id
     */
    public static void loadViewRound(Fragment fragment, ImageView imageView,int resId, int radius) {
        // transform(new RoundedCorners(radius)) replaces the scaleType-based transform, so the
        // whole decoded bitmap is rounded before the view scales it. No placeholder, error
        // drawable or disk policy is set.
        KGlide.Companion.with(fragment)
                .load(resId)
                .transform(new RoundedCorners(radius))
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(imageView);
    }

    /**
     * 加载本地圆角图片，带动画效果
     *
     * @param fragment       fragment
     * @param imageView       ImageView
     * @param resId     图片资源id
     * @param radius       圆角尺寸
     */
    public static void loadViewRoundByCenterCrop(Fragment fragment, ImageView imageView,@DrawableRes int resId, int radius) {
        // CenterCrop and RoundedCorners passed in one transform call run in that order. The bitmap
        // is first cropped to the view's aspect ratio and then rounded, so the rounded corners are
        // the ones that stay visible; rounding first and letting the view crop afterwards could
        // cut them off. Unlike the URL overload, this one sets no placeholder or error drawable.
        KGlide.Companion.with(fragment)
                .load(resId)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(radius)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param fragment  fragment
     * @param imageView    图像父View
     * @param url   文件地址
     */
    public static void loadAvatarCircle(Fragment fragment, ImageView imageView,String url) {
        // There is no empty-URL guard, so a null URL still reaches Glide, which then shows the
        // error drawable, here the default head icon. circleCrop scales the image to fill a square
        // and masks it to a circle. The cross-fade here is 100 ms, shorter than the 300 ms most
        // helpers use.
        KGlide.Companion.with(fragment)
                .load(url)
                .error(R.mipmap.head_default_icon)
                .placeholder(R.mipmap.head_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build()))
                .circleCrop()
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param fragment  fragment
     * @param imageView     图像父View
     * @param url   文件地址
     */
    public static void loadCircle(Fragment fragment, ImageView imageView,String url) {
        // Same as loadAvatarCircle except for a 300 ms cross-fade; it also has no empty-URL guard.
        KGlide.Companion.with(fragment)
                .load(url)
                .error(R.mipmap.head_default_icon)
                .placeholder(R.mipmap.head_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .circleCrop()
                .into(imageView);
    }

    /**
     *  加载bannerView
     * @param fragment       fragment
     * @param imageView       ImageView
     * @param url        文件地址
     * @param placeHolder       默认图片
     */
    public static void loadBannerView(Fragment fragment, ImageView imageView,String url, @DrawableRes int placeHolder){
        // The caller-supplied placeHolder also serves as the error drawable, so a failed load
        // leaves the placeholder showing.
        if (TextUtils.isEmpty(url)){
            return;
        }
        KGlide.Companion.with(fragment)
                .load(url)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);

    }

    /**
     * 加载歌曲封面
     * @param fragment     fragment
     * @param imageView  图像父View
     * @param url        数据地址
     * @param radius     图片弧度，如果为0就是方形
     */
    public static void loadItemSongCover(Fragment fragment, ImageView imageView,String url,int radius){
        if (TextUtils.isEmpty(url)){
            return;
        }
        // A radius of 0 applies an empty RequestOptions instead of RoundedCorners, which only
        // accepts a positive radius. With no transform set, Glide applies the crop or fit matching
        // the ImageView's scaleType. For example, radius 8 rounds all four corners by 8 pixels,
        // while radius 0 gives a square cover.
        KGlide.Companion.with(fragment)
                .load(url)
                .error(R.mipmap.song_default_icon)
                .placeholder(R.mipmap.song_default_icon)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(radius == 0 ? new RequestOptions() : bitmapTransform(new RoundedCorners(radius)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }



    /**
     * 加载圆角图片，使用带过度动画ImageView设置，不能使用ViewGroup设置
     *
     * @param imageView  图像父View
     * @param url   文件地址
     */
    @Deprecated
    public static void loadViewRound( ImageView imageView,String url) {
        // Resolves to the (ImageView, String, int) overload, so it inherits that overload's
        // empty-URL guard and rounds the corners by 12 pixels.
        loadViewRound(imageView, url, 12);
    }

    /**
     * 加载圆角图片，使用带过度动画ImageView设置，不能使用ViewGroup设置
     *
     * @param imageView     图像父View
     * @param radius  圆角尺寸
     * @param placeHolderId  默认图片
     */
    @Deprecated
    public static void loadViewRound(ImageView imageView,String url, int radius, int placeHolderId) {
        // There is no empty-URL guard, so a null URL ends up showing placeHolderId through the
        // error slot.
        Glide.with(imageView.getContext())
                .load(url)
                .error(placeHolderId)
                .placeholder(placeHolderId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .transform(new RoundedCorners(radius))
                .into(imageView);
    }

    /**
     * 加载圆角图片，使用带过度动画ImageView设置，不能使用ViewGroup设置
     *
     * @param imageView     图像父View
     * @param url   文件地址
     */
    @Deprecated
    public static void loadViewRound(ImageView imageView, String url, int radius) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .error(R.drawable.icon_loading_default_round)
                .placeholder(R.drawable.icon_loading_default_round)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * 加载圆角图片，使用带过度动画ImageView设置，不能使用ViewGroup设置
     *
     * @param imageView  图像父View
     * @param bitmap     接受一个bitmap
     */
    public static void loadViewRound(ImageView imageView, Bitmap bitmap, int radius) {
        // A null Bitmap returns early. The diskCacheStrategy call comes after load(bitmap), so it
        // replaces the no-disk-cache default Glide applies to Bitmap sources, and the rounded
        // result may be written to disk.
        if (bitmap == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(bitmap)
                .error(R.drawable.icon_loading_default_round)
                .placeholder(R.drawable.icon_loading_default_round)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * 加载圆角图片，使用带过度动画ImageView设置，不能使用ViewGroup设置
     *
     * @param imageView     图像父View
     * @param size  文件尺寸
     * @param url   文件地址
     */
    @Deprecated
    public static void loadViewRound(ImageView imageView,int size, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // override(size, size) asks Glide for a size-by-size pixel target instead of the view's
        // measured size. The 12-pixel rounding is then applied to that decoded result.
        Glide.with(imageView.getContext())
                .load(url)
                .override(size,size)
                .error(R.drawable.icon_loading_default_round)
                .placeholder(R.drawable.icon_loading_default_round)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(bitmapTransform(new RoundedCorners(12)))
                .into(imageView);
    }

    /**
     * 加载网络图片，带动画效果，使用带过度动画ImageView设置，不能使用ViewGroup设置
     *
     * @param imageView  图像父View
     */
    @Deprecated
    public static void loadView(ImageView imageView,String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Plain load with the square default drawable and no transform, so the ImageView's
        // scaleType decides the crop or fit.
        Glide.with(imageView.getContext())
                .load(url)
                .error(R.drawable.icon_loading_default)
                .placeholder(R.drawable.icon_loading_default)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载图片图片，使用带过度动画ImageView设置，不能使用ViewGroup设置
     *
     * @param fragment  fragment
     * @param imageView  图像父View
     * @param url   文件地址
     */
    public static void loadView(Fragment fragment,ImageView imageView,String url) {
        // Delegates with the square default drawable acting as both placeholder and error image.
        loadView(fragment,imageView,url,R.drawable.icon_loading_default);
    }

    /**
     * 加载网络图片，带动画效果
     *
     * @param fragment        fragment
     * @param imageView  图像父View
     * @param url   地址
     * @param placeHolder  默认图片
     */

    public static void loadView(Fragment fragment, ImageView imageView,String url,@DrawableRes int placeHolder) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        KGlide.Companion.with(fragment).load(url)
                .error(placeHolder)
                .placeholder(placeHolder)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载本地圆角图片，带动画效果
     *
     * @param imageView      图像父View
     * @param resId    图片资源id
     */
    @Deprecated
    public static void loadViewRound( ImageView imageView, int resId, int radius) {
       // Context-based twin of the Fragment resource overload: the same chain, with no placeholder
       // or caching options.
       Glide.with(imageView.getContext())
               .load(resId)
               .transform(new RoundedCorners(radius))
               .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
               .into(imageView);
    }

    /**
     * 加载圆角图片，包含错误图片 占位图
     *
     * @param fragment  fragment
     * @param imageView    图像父View
     * @param url   文件地址
     * @param radius  圆角尺寸
     * @param placeholderImage  占位图
     */
    public static void loadViewRound(Fragment fragment, ImageView imageView, String url, int radius,int placeholderImage){
        // There is no empty-URL guard, so a null URL displays placeholderImage through the error
        // slot.
        KGlide.Companion.with(fragment)
                .load(url)
                .error(placeholderImage)
                .placeholder(placeholderImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .transform(new RoundedCorners(radius))
                .into(imageView);
    }

    /**
     * 加载歌曲封面
     * @param context  context
     * @param imageView  图像父View
     * @param url        数据地址
     * @param radius     图片弧度，如果为0就是方形
     */
    public static void loadItemSongCover(Context context,ImageView imageView,String url,int radius){
        if (TextUtils.isEmpty(url)){
            return;
        }
        // Same rules as the Fragment overload of loadItemSongCover, including the radius-0 branch,
        // but the request is tied to the given Context through Glide.with.
        Glide.with(context)
                .load(url)
                .error(R.mipmap.song_default_icon)
                .placeholder(R.mipmap.song_default_icon)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(radius == 0 ? new RequestOptions() : bitmapTransform(new RoundedCorners(radius)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context  context
     * @param imageView     图像父View
     * @param url   文件地址
     */
    @Deprecated
    public static void loadCircle(Context context, ImageView imageView,String url) {
        // Context-based twin of loadCircle; it is also unguarded against an empty URL.
        Glide.with(context)
                .load(url)
                .error(R.mipmap.head_default_icon)
                .placeholder(R.mipmap.head_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .circleCrop()
                .into(imageView);
    }

    /**
     * 加载圆角图片，居中裁剪，圆角为18
     *
     * @param fragment   fragment
     * @param imageView  图像父View
     * @param url        地址
     */
    public static void loadViewCenterCrop(Fragment fragment, ImageView imageView, String url) {
        // The String argument selects the URL overload of loadViewRoundByCenterCrop, not the
        // @DrawableRes one. The empty-URL guard and the round default drawables therefore apply,
        // with an 18-pixel radius.
        loadViewRoundByCenterCrop(fragment, imageView, url, 18);
    }

    /**
     * 加载网络圆角图片，带动画效果
     *
     * @param imageView  图像父View
     * @param mDisplayImage  地址
     */
    @Deprecated
    public static void loadViewCenterCrop(ImageView imageView,String mDisplayImage) {
        if (TextUtils.isEmpty(mDisplayImage)) {
            return;
        }
        // Uses the same fixed 18-pixel crop-then-round chain that loadViewCenterCrop(Fragment,
        // ...) gets, but the request is tied to the view's Context.
        Glide.with(imageView.getContext())
                .load(mDisplayImage)
                .error(R.drawable.icon_loading_default_round)
                .placeholder(R.drawable.icon_loading_default_round)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),new RoundedCorners(18)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 加载网络圆角图片，带动画效果
     *
     * @param fragment         fragment
     * @param imageView        图像父View
     * @param mDisplayImage    地址
     * @param radius         圆角
     */
    public static void loadViewRoundByCenterCrop(Fragment fragment, ImageView imageView, String mDisplayImage,int radius) {
         if (TextUtils.isEmpty(mDisplayImage)) {
             return;
         }
         // URL counterpart of the resource overload, adding the empty-URL guard and the round
         // default drawable for both placeholder and error.
         KGlide.Companion.with(fragment)
                .load(mDisplayImage)
                .error(R.drawable.icon_loading_default_round)
                .placeholder(R.drawable.icon_loading_default_round)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(radius)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }


    /**
     * 加载网络圆角图片，带动画效果
     *
     * @param imageView        ImageView
     * @param mDisplayImage    地址
     * @param size            尺寸
     */
    @Deprecated
    public static void loadViewCenterCrop(ImageView imageView, String mDisplayImage, int size) {
        if (TextUtils.isEmpty(mDisplayImage)) {
            return;
        }
        // override(size, size) fixes the decode target, and CenterCrop then fills that square
        // before the 18-pixel rounding. For size 120, the result is a 120x120 image with rounded
        // corners.
        Glide.with(imageView.getContext())
                .load(mDisplayImage)
                .override(size,size)
                .error(R.drawable.icon_loading_default_round)
                .placeholder(R.drawable.icon_loading_default_round)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),new RoundedCorners(18)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 私有构造，防止被实例化
     */
    private GlideUtils() {

    }


}
