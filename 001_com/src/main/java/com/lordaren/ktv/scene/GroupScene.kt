package com.lordaren.ktv.scene

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/**
 * A scene made of sub-scenes, each bound under a key: binding a key again dismisses the scene bound
 * before. Sub-scenes show with the group (at once when bound to a group already showing) and are
 * dismissed with it. The root group is given the page's lifecycle owner; the others use their
 * parent's.
 */
abstract class GroupScene(containerView: ViewGroup) : Scene(containerView) {

    private var lifecycleOwner: LifecycleOwner? = null
    private val subScenes = LinkedHashMap<String, Scene>()

    constructor(owner: LifecycleOwner, containerView: ViewGroup) : this(containerView) {
        lifecycleOwner = owner
    }

    override val owner: LifecycleOwner
        get() = lifecycleOwner ?: super.owner

    fun bindSubScene(key: String, factory: () -> Scene) {
        subScenes.remove(key)?.dismiss()
        val scene = factory()
        scene.parent = this
        subScenes[key] = scene
        if (isShowing) {
            scene.show()
        }
    }

    fun unbindSubScene(key: String) {
        subScenes.remove(key)?.dismiss()
    }

    fun getSubScene(key: String): Scene? = subScenes[key]

    override fun show() {
        super.show()
        if (isShowing) {
            for (scene in subScenes.values.toList()) {
                if (!scene.isShowing) {
                    scene.show()
                }
            }
        }
    }

    override fun dismiss() {
        for (scene in subScenes.values.toList()) {
            scene.dismiss()
        }
        subScenes.clear()
        super.dismiss()
    }
}
