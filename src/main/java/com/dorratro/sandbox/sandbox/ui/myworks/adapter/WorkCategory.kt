/*
 * Its name is both the tab title and the CategoryFragment argument.
 */
package com.dorratro.sandbox.sandbox.ui.myworks.adapter

data class WorkCategory(val name: String)
