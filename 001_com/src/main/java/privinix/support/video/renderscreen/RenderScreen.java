/*
 * Contract for a view that shows video, reports viewport size changes and names its surface by an
 * id.
 */
package privinix.support.video.renderscreen;

import android.view.View;

public interface RenderScreen {
    /**
     * 返回真正承载显示的View
     */
    View getView();

    /**
     * 设置视口变化的监听
     */
    void setViewPortListener(ViewPortListener listener);

    /**
     * 这个id的唯一性必须与自己所持有的surface、view绑定
     */
    String getTextureId();
}
