package com.allevel;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps PushActivity's position on the page shown, the file Share sends.
 */
class PushPageListener extends ViewPager.SimpleOnPageChangeListener {

    final PushActivity owner;

    PushPageListener(PushActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.position = position;
    }
}
