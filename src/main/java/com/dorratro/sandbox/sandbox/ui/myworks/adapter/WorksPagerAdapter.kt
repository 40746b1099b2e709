/*
 * Pages the works categories: position i shows the fragment and title of categories[i].
 */
package com.dorratro.sandbox.sandbox.ui.myworks.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.dorratro.sandbox.sandbox.ui.myworks.CategoryFragment

/**
 * One CategoryFragment a category, in list order, each tab titled with the category's name.
 */
class WorksPagerAdapter(context: Context, private val categories: List<WorkCategory>, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet. Each
     * page is therefore created once while the manager keeps it.
     */
    override fun getItem(position: Int): Fragment = CategoryFragment.newInstance(categories[position].name)

    override fun getCount(): Int = categories.size

    override fun getPageTitle(position: Int): CharSequence = categories[position].name
}
