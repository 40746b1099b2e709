/*
 * Shows the colorings of one category in a three-column grid and passes taps to a presenter. The
 * category string travels through the fragment arguments: newInstance stores it, onCreateView
 * reads it, and onStart asks the presenter to load it. The presenter is built in initViews from
 * the application's repository and mapper. It calls back showColorings to fill the adapter, and
 * openColoring or showVipRequired after a tap.
 */
package com.dorratro.sandbox.sandbox.ui.myworks

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorratro.sandbox.sandbox.ColoringActivity
import com.dorratro.sandbox.sandbox.ColoringApplication
import com.dorratro.sandbox.sandbox.base.MvpFragment
import com.dorratro.sandbox.sandbox.base.PresenterContract
import com.dorratro.sandbox.sandbox.ui.myworks.adapter.ColoringsAdapter
import kotlinx.android.synthetic.main.fragment_category.*
import sandbox.pixart6.colorbynumber.coloringbox.R

class CategoryFragment : MvpFragment<MyWorksContract.View>(), ColoringsAdapter.Listener, MyWorksContract.View {
    private lateinit var coloringApp: ColoringApplication
    private lateinit var presenter: MyWorksContract.Presenter
    private lateinit var adapter: ColoringsAdapter
    private lateinit var layoutManager: GridLayoutManager
    private var category: String? = null

    companion object {
        /**
         * The category goes into the arguments under the "category" key so onCreateView can read
         * it back, also after the fragment is recreated.
         */
        fun newInstance(category: String): Fragment {
            val fragment = CategoryFragment()
            val args = Bundle()
            args.putString("category", category)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coloringApp = activity!!.application as ColoringApplication
        // Runs here rather than in onCreateView because works_list is a synthetic lookup that
        // needs the view already inflated and returned.
        setupRecyclerView()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        category = arguments?.getString("category")
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the presenter reloads the category each time the fragment
        // starts; with no category argument nothing is loaded.
        category?.let { presenter.selectCategory(it) }
    }

    override fun showVipRequired() {
        AlertDialog.Builder(activity!!)
                .setMessage(R.string.vip_required)
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .show()
    }

    override fun onItemClick(position: Int) {
        // The position indexes the adapter's own item list, which holds what showColorings added.
        presenter.handleColoring(adapter.items[position])

    }

    override fun showColorings(colorings: List<ColoringItem>) {
        adapter.addAll(colorings)
    }

    override fun openColoring(name: String, category: String, hasProcess: Boolean) {
        ColoringActivity.Launcher.start(activity!!, hasProcess, name, category)
    }

    private fun setupRecyclerView() {
        adapter = ColoringsAdapter(this, activity!!)
        layoutManager = GridLayoutManager(activity!!, 3)
        works_list.layoutManager = layoutManager
        works_list.adapter = adapter
    }

    override fun initViews() {
        val application = activity!!.application as ColoringApplication
        val model = WorksModel(application.repository)
        // presenter is assigned only here, so onStart, onItemClick and getPresenter need this to
        // have run first.
        presenter = WorksPresenter(model, application.mapper)
    }

    override fun getPresenter(): PresenterContract<MyWorksContract.View> {
        return presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
