package privinix.support.video.presentation;

import androidx.fragment.app.Fragment;

/**
 * 副屏Fragment切换的监听
 */

public interface FragmentChangeListener {
    /**
     * 副屏Fragment切换
     *
     * @param oldFragment ：oldFragment
     * @param newFragment ：newFragment
     */
    void onFragmentChanged(Fragment oldFragment, Fragment newFragment);
}
