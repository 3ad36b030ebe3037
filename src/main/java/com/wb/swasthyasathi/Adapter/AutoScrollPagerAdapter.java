/*
 * Feeds a three-page fragment pager: positions 0, 1 and 2 each get their own fragment class, built
 * from the title and count of the slider entry at the same index in the supplied list.
 */
package com.wb.swasthyasathi.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wb.swasthyasathi.UI.fragments.slider.FragmentOne;
import com.wb.swasthyasathi.UI.fragments.slider.FragmentThree;
import com.wb.swasthyasathi.UI.fragments.slider.FragmentTwo;
import com.wb.swasthyasathi.models.SliderContent;

import java.util.ArrayList;

public class AutoScrollPagerAdapter extends FragmentPagerAdapter {
    ArrayList<SliderContent> list;
    public AutoScrollPagerAdapter(FragmentManager fm, ArrayList<SliderContent> list) {
        super(fm);
       this.list=list;
    }

    @Override
    public Fragment getItem(int position) {
        // The entry is read before the switch, so the list must hold an item for every position
        // asked for; with getCount fixed at three, it needs at least three entries.
        SliderContent sliderContent = list.get(position);
    switch (position) {
        case 0:
            return new FragmentOne(sliderContent.getTitle(),sliderContent.getCount());
        case 1:
            return new FragmentTwo(sliderContent.getTitle(),sliderContent.getCount());
        case 2:
            return new FragmentThree(sliderContent.getTitle(),sliderContent.getCount());
        default:
            return null;
    }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
