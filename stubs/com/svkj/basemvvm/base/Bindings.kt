/*
 * Stand-in part of the MVVM library (com.svkj.basemvvm): finds the hand-written binding class of
 * a layout by the generated-binding naming rule (activity_main -> ActivityMainBinding in
 * com.quaretro.day.databinding) and binds it to the inflated root; null when the layout has none.
 */
package com.svkj.basemvvm.base

import android.view.View

internal fun bindLayout(root: View, layoutId: Int): Any? {
    val name = root.resources.getResourceEntryName(layoutId).split('_')
        .joinToString("") { part -> part.replaceFirstChar { it.uppercaseChar() } }
    val type = try {
        Class.forName("com.quaretro.day.databinding.${name}Binding")
    } catch (e: ClassNotFoundException) {
        return null
    }
    return type.getMethod("bind", View::class.java).invoke(null, root)
}
