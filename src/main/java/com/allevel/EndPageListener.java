package com.allevel;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps EndActivity's position on the page shown, the one Share and Save act on.
 */
class EndPageListener extends ViewPager.SimpleOnPageChangeListener {

    final EndActivity owner;

    EndPageListener(EndActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.position = position;
    }
}
