/*
 * Hosts a tabbed pager screen. onCreate inflates the layout and installs the toolbar with an up
 * button. It then asks the subclass for a FragmentStateAdapter and links the adapter's pages to
 * the tabs, labelling each tab through getPageTitle.
 */
package com.fenreno.timetable.app.base.activities

import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.fenreno.timetable.databinding.ActivityWithViewpagerBinding

@Deprecated("fragment version should be used instead")
abstract class BaseActivityWithViewPager : BaseActivity() {

    lateinit var binding: ActivityWithViewpagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithViewpagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adapter = createFragmentViewPagerAdapter()
        // The adapter must be set before attach(), because TabLayoutMediator throws when the
        // ViewPager2 has no adapter.
        binding.taskFragmentPager.adapter = adapter

        TabLayoutMediator(binding.tabs, binding.taskFragmentPager) { tab, position ->
            tab.text = getPageTitle(position)
        }.attach()

    }

    protected abstract fun createFragmentViewPagerAdapter(): FragmentStateAdapter

    /**
     * Returns the title to use for the tab of the page at
     * the specified [position].
     */
    protected abstract fun getPageTitle(position: Int): String
}
