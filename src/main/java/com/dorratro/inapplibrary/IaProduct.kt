package com.dorratro.inapplibrary

/** A store product, named by its SKU (e.g. "inapp.noads"). */
data class IaProduct(val sku: String)
