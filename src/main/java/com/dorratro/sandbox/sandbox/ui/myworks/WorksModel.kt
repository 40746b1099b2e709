/*
 * Passes category loads straight to the repository, adding no caching, mapping or error handling.
 */
package com.dorratro.sandbox.sandbox.ui.myworks

import com.dorratro.sandbox.sandbox.ColoringRepository
import rx.Observable

class WorksModel(private val repository: ColoringRepository) : MyWorksContract.Model {
    override fun loadColorings(category: String): Observable<List<Coloring>> =
            repository.loadCategory(category)
}
