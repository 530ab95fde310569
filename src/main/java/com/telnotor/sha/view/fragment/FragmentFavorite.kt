/*
 * Hosts the favorites screen as five tabs in a ViewPager2, each backed by its own child fragment.
 * Tab titles come from favoriteStates, and the same list supplies the pager adapter's fragments,
 * so a page index points to the same entry in both. The edit button sends a delete request to the
 * fragment on the current page, but only if that fragment implements OnItemClickListener.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentFavoriteBinding
import com.telnotor.sha.view.adapter.StateViewPagerProvider
import timber.log.Timber

class FragmentFavorite : Fragment() {
    private lateinit var binding: FragmentFavoriteBinding

    /**
     * Built when FragmentFavorite is constructed, so each instance creates its five child
     * fragments once. The list order sets both the tab order and the page order.
     */
    private val favoriteStates = listOf(
        FavoriteState(FragmentFavoriteItem.newInstance(), R.string.favorite_bidding),
        FavoriteState(FavoritePurchasingAgentFragment.newInstance(), R.string.favorite_purchasing_agent),
        FavoriteState(FragmentFavoriteSeller.newInstance(), R.string.favorite_seller),
        FavoriteState(FragmentFavoriteCategory.newInstance(), R.string.favorite_category),
        FavoriteState(FavoriteKeywordFragment.newInstance(), R.string.filter_keyword)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewEdit.setOnClickListener(onClickListener)

        binding.viewPager.adapter = StateViewPagerProvider(requireActivity(), favoriteStates.map { it.fragment })
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            { tab, position -> tab.text = getString(favoriteStates[position].stringResource) }
        ).attach()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private val onClickListener = View.OnClickListener {

        when (it) {
            binding.textViewEdit -> {
                val currentItem = binding.viewPager.currentItem
                Timber.d("currentItem: $currentItem")

                // Indexes favoriteStates by the pager's current position, which relies on the
                // adapter getting the fragments in this same order. A page that does not implement
                // OnItemClickListener ignores the click.
                val fragment = favoriteStates[currentItem].fragment
                if (fragment is OnItemClickListener) {
                    fragment.onDelete()
                }
            }
        }
    }

    /**
     * Implemented by tab fragments that support the edit action. onDelete is the only call this
     * screen makes on them.
     */
    interface OnItemClickListener {
        fun onDelete()
    }

    companion object {
        fun newInstance() = FragmentFavorite()
    }

    /**
     * Pairs a tab's fragment with the string resource used for its title.
     */
    private class FavoriteState(val fragment: Fragment, val stringResource: Int)
}
