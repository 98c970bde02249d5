/*
 * Builds the play screen out of five child scenes, each attached to its own container view inside
 * this scene's container, and registers each one both in a class-keyed map and through
 * bindSubScene. Scenes are created when initView runs, so the container must already hold every
 * child container id by then. The shared PlayBaseInfoVM passed in is handed to the scenes that
 * take it and exposed to callers through getViewModel, while groupScene returns a registered child
 * by its class.
 */
package com.lordaren.ktv.module.play.scene

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.module.play.viewmodel.PlayBaseInfoVM
import com.lordaren.ktv.scene.GroupScene

class PlayRootScene(private val baseInfoVM: PlayBaseInfoVM,
                    private val lifecycleOwner: LifecycleOwner,
                    containerView: ViewGroup)
    : GroupScene(lifecycleOwner, containerView) {

    /**
     * Keyed by each child's exact class, so a lookup by a supertype returns null.
     */
    private val mGroupScenes = HashMap<Class<*>, GroupScene>()

    private fun initScenes() {
        PlayBgScene(viewOf(R.id.play_background_container)).also {
            mGroupScenes[PlayBgScene::class.java] = it
            bindSubScene(PlayBgScene::class.java.name) { it }
        }

        PlayMvAreaScene(baseInfoVM, viewOf(R.id.play_mv_area_container)).also {
            mGroupScenes[PlayMvAreaScene::class.java] = it
            bindSubScene(PlayMvAreaScene::class.java.name) { it }
        }

        PlayAreaScene(baseInfoVM, viewOf(R.id.play_area_container)).also {
            mGroupScenes[PlayAreaScene::class.java] = it
            bindSubScene(PlayAreaScene::class.java.name) { it }
        }

        PlayInteractiveScene(viewOf(R.id.play_interactive_container)).also {
            mGroupScenes[PlayInteractiveScene::class.java] = it
            bindSubScene(PlayInteractiveScene::class.java.name) { it }
        }

        PlayPopupScene(baseInfoVM, viewOf(R.id.play_popup_container)).also {
            mGroupScenes[PlayPopupScene::class.java] = it
            bindSubScene(PlayPopupScene::class.java.name) { it }
        }
    }

    /**
     * Requires a ViewGroup with this id under the container; a null lookup fails the cast and
     * throws.
     */
    private fun viewOf(resId: Int): ViewGroup {
        return mContainerView?.findViewById<ViewGroup>(resId) as ViewGroup
    }

    override fun initView() {
        initScenes()
    }

    override fun initListener() {
    }

    override val owner: LifecycleOwner
        get() = lifecycleOwner

    override fun isRootScene() = true

    @Suppress("unchecked_cast")
    fun <T: Any> getViewModel(clazz: Class<T>): T? {
        // Only an exact PlayBaseInfoVM class matches; an interface or any other class gets null.
        if (clazz == PlayBaseInfoVM::class.java) {
            return baseInfoVM as T
        }
        return null
    }

    fun <T : GroupScene> groupScene(clazz: Class<T>): GroupScene? {
        return mGroupScenes[clazz]
    }
}
