/*
 * Builds a fragment whose view is a tabbed ViewPager2, with subclasses supplying the page adapter
 * and each tab's title.
 */
package com.fenreno.timetable.app.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.fenreno.timetable.databinding.FragmentWithViewpagerBinding

abstract class BaseFragmentWithViewPager(logTag: String) : BaseFragment(logTag) {
    lateinit var binding: FragmentWithViewpagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called only for its lifecycle logging; its returned view is discarded in favour of the
        // binding root.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentWithViewpagerBinding.inflate(inflater, container, false)

        val adapter: FragmentStateAdapter = createFragmentViewPagerAdapter()
        binding.fragmentViewPager.adapter = adapter

        // The adapter must be set before attach; getPageTitle is then called per position to label
        // each tab.
        TabLayoutMediator(binding.tabs, binding.fragmentViewPager) { tab, position ->
            tab.text = getPageTitle(position)
        }.attach()

        return binding.root
    }


    protected abstract fun createFragmentViewPagerAdapter(): FragmentStateAdapter
    protected abstract fun getPageTitle(position: Int): String

}
