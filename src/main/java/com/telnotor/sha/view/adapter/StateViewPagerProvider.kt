package com.telnotor.sha.view.adapter

/**
 * The same pager adapter as [BaseFragmentStateAdapter], under the name the favourite and
 * deliver-management screens use.
 */
typealias StateViewPagerProvider = BaseFragmentStateAdapter
