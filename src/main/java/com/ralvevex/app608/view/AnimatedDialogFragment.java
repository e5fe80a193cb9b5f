/*
 * Base class for dialog fragments that always use DialogAnimation as their theme.
 */
package com.ralvevex.app608.view;

import com.ralvevex.app608.R;
import com.ralvevex.app608.base.dialogfragment.BaseDialogFragment;

public abstract class AnimatedDialogFragment extends BaseDialogFragment {
    
    @Override
    public int getTheme() {
        return R.style.DialogAnimation;
    }
}
