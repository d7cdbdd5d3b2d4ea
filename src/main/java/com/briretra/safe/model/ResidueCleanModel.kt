package com.briretra.safe.model

/**
 * One kind of app leftover on the residue clean screen, ticked to be cleaned.
 */
data class ResidueCleanModel(
    var title: String,
    var content: String,
    var drawableResource: Int,
    var checked: Boolean = true
)
