/*
 * Attaches a headless Fragment to a FragmentActivity so that each activity shares one
 * QuestionAudioPlayContext whose lifetime follows that activity. getSharePlayContext walks a
 * Context up to its FragmentActivity, then finds the fragment by a fixed tag or adds it. It then
 * returns that fragment's play context. When the host pauses, playback stops; when the host is
 * destroyed, the player is released.
 */
package com.iflytek.cbg.aistudy.qview.questionview.audio;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.base.log.Logger2;
import com.iflytek.framelib.utils.UIUtils;

public class AudioPlayFragment extends Fragment {
    private static final String TAG = "AudioPlayFragment";
    private static final String FRAGMENT_TAG = "AudioPlayFragment_akdk";

    /**
     * Created once per fragment instance, with the context returned by UIUtils.getContext() when
     * the field is initialized.
     */
    private QuestionAudioPlayContext mPlayContext = new QuestionAudioPlayContext(UIUtils
            .getContext());

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the shared player when the host activity destroys this fragment.
        mPlayContext.onDestroy();
        Logger2.log(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause");
        // Stops on every pause so audio does not go on in the background; the current entry is
        // then told INIT.
        mPlayContext.stop();
    }

    public QuestionAudioPlayContext getPlayContext() {
        return mPlayContext;
    }

    /**
     * Unwraps nested ContextWrapper instances through getBaseContext until one is an instance of
     * FragmentActivity. Returns null for a null context or a non-wrapper context.
     */
    private static FragmentActivity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        // An activity is itself a ContextWrapper, so the FragmentActivity check has to come inside
        // this branch before unwrapping further.
        if (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Returns null when no FragmentActivity is found in the context chain.
     */
    public static QuestionAudioPlayContext getSharePlayContext(Context fragmentContext) {
        // For example, a ContextThemeWrapper around the activity is unwrapped in one step through
        // getBaseContext.
        FragmentActivity activity = getActivity(fragmentContext);
        if (activity == null) {
            return null;
        }

        AudioPlayFragment fragment = AudioPlayFragment.getAudioFragment(activity);
        return fragment != null ? fragment.getPlayContext() : null;
    }

    /**
     * Reuses the fragment already registered under FRAGMENT_TAG, so every caller on one activity
     * gets the same play context.
     */
    private static AudioPlayFragment getAudioFragment(FragmentActivity activity) {
        AudioPlayFragment fragment = (AudioPlayFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new AudioPlayFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even after state was saved;
            // executePendingTransactions makes the fragment findable by tag at once, so an
            // immediate second call does not add a duplicate.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }
}
