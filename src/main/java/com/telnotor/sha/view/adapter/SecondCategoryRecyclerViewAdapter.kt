/*
 * Turns a flat list of category items into rows grouped by depth and shows them in a RecyclerView.
 * updateItemData groups the items by depth, sorts the depths ascending, tags each item with an
 * ItemViewType and swaps in the new list before a full refresh. getItemViewType hands out the
 * tag's ordinal, onCreateViewHolder maps it back to one of three layouts, and onBindViewHolder
 * fills the row and hides the bottom line on the last row. Clicks go to the optional
 * OnItemListener with the bound position and row data. The list starts empty, so nothing shows
 * until updateItemData runs.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CategoryEntity.Item
import com.telnotor.sha.databinding.ItemSecondCategoryLevelTwoAfterBinding
import com.telnotor.sha.databinding.ItemSecondCategoryLevelTwoAfterHeaderBinding
import com.telnotor.sha.databinding.ItemSecondCategoryLevelTwoBinding
import timber.log.Timber

class SecondCategoryRecyclerViewAdapter(private val onItemListener: OnItemListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The RecyclerView view type is the entry's ordinal, turned back into an entry through entries
     * in both onCreateViewHolder and onBindViewHolder, so a new entry needs a branch in both when
     * blocks.
     */
    enum class ItemViewType {
        LEVEL_ONE_REVIEW_ALL_ITEM,
        LEVEL_TWO_ITEM,
        LEVEL_TWO_AFTER_NOT_FORCE_ITEM,
        LEVEL_TWO_AFTER_FORCE_ITEM,
        LEVEL_TWO_AFTER_REVIEW_ALL_ITEM,
        LEVEL_TWO_AFTER_ITEM,
    }

    /**
     * Reassigned as a whole by updateItemData rather than edited in place.
     */
    private var itemDataList: ArrayList<ItemData> = ArrayList()

    /**
     * Six types share three layouts: the forced and not-forced types both use the header binding,
     * and the two later view-all and item types share one holder class. The first two types
     * inflate the same binding but wrap it in different holder classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (ItemViewType.entries[viewType]) {
            ItemViewType.LEVEL_ONE_REVIEW_ALL_ITEM -> {
                val binding = ItemSecondCategoryLevelTwoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LevelOneReviewAllItemViewHolder(binding)
            }

            ItemViewType.LEVEL_TWO_ITEM -> {
                val binding = ItemSecondCategoryLevelTwoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LevelTwoItemViewHolder(binding)
            }

            ItemViewType.LEVEL_TWO_AFTER_NOT_FORCE_ITEM,
            ItemViewType.LEVEL_TWO_AFTER_FORCE_ITEM -> {
                val binding = ItemSecondCategoryLevelTwoAfterHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LevelTwoAfterItemViewHolder(binding)
            }

            ItemViewType.LEVEL_TWO_AFTER_REVIEW_ALL_ITEM,
            ItemViewType.LEVEL_TWO_AFTER_ITEM -> {
                val binding = ItemSecondCategoryLevelTwoAfterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LevelTwoAfterReviewAllItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Reads the row data and its type from the list again, so the holder checks below only
        // guard against a holder of the wrong class; on a mismatch the text is skipped and a
        // warning logged, but the click listener is still set.
        val itemData = itemDataList[position]

        when (ItemViewType.entries[getItemViewType(position)]) {
            ItemViewType.LEVEL_ONE_REVIEW_ALL_ITEM -> {
                if (viewHolder is LevelOneReviewAllItemViewHolder) {
                    viewHolder.binding.textViewTitle.text =
                        viewHolder.itemView.context.getString(R.string.second_category_view_all_products)

                    // Uses ==, so ItemData compares its view type and its item through Item's
                    // equals; an earlier row equal to the last one would also lose its line.
                    if (itemData == itemDataList.last()) {
                        viewHolder.binding.viewBottomLine.visibility = View.GONE
                    } else {
                        viewHolder.binding.viewBottomLine.visibility = View.VISIBLE
                    }
                } else {
                    Timber.w("viewHolder is not HeaderItemViewHolder.")
                }

                // The lambda captures position and itemData at bind time; updateItemData calls
                // notifyDataSetChanged, so rows are rebound and these captures refreshed after
                // each update.
                viewHolder.itemView.setOnClickListener {
                    onItemListener?.onItemClick(position, itemData)
                }
            }

            ItemViewType.LEVEL_TWO_ITEM -> {
                if (viewHolder is LevelTwoItemViewHolder) {
                    viewHolder.binding.textViewTitle.text = itemData.item.name

                    if (itemData == itemDataList.last()) {
                        viewHolder.binding.viewBottomLine.visibility = View.GONE
                    } else {
                        viewHolder.binding.viewBottomLine.visibility = View.VISIBLE
                    }
                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }

                viewHolder.itemView.setOnClickListener {
                    onItemListener?.onItemClick(position, itemData)
                }
            }

            // Not-forced rows get a black title and no indicator, which resets anything a recycled
            // forced row left behind.
            ItemViewType.LEVEL_TWO_AFTER_NOT_FORCE_ITEM -> {
                if (viewHolder is LevelTwoAfterItemViewHolder) {
                    viewHolder.binding.textViewTitle.apply {
                        text = itemData.item.name
                        setTextColor(ContextCompat.getColor(context, android.R.color.black))
                    }
                    viewHolder.binding.imageViewIndicator.visibility = View.GONE
                    if (itemData == itemDataList.last()) {
                        viewHolder.binding.viewBottomLine.visibility = View.GONE
                    } else {
                        viewHolder.binding.viewBottomLine.visibility = View.VISIBLE
                    }
                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }

                viewHolder.itemView.setOnClickListener {
                    onItemListener?.onItemClick(position, itemData)
                }
            }

            // Forced rows use the accent color resource and show the indicator.
            ItemViewType.LEVEL_TWO_AFTER_FORCE_ITEM -> {
                if (viewHolder is LevelTwoAfterItemViewHolder) {
                    viewHolder.binding.textViewTitle.apply {
                        text = itemData.item.name
                        setTextColor(
                            ContextCompat.getColor(context, R.color.color_fb8424)
                        )
                    }
                    viewHolder.binding.imageViewIndicator.visibility = View.VISIBLE
                    if (itemData == itemDataList.last()) {
                        viewHolder.binding.viewBottomLine.visibility = View.GONE
                    } else {
                        viewHolder.binding.viewBottomLine.visibility = View.VISIBLE
                    }
                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }

                viewHolder.itemView.setOnClickListener {
                    onItemListener?.onItemClick(position, itemData)
                }
            }

            ItemViewType.LEVEL_TWO_AFTER_REVIEW_ALL_ITEM -> {
                if (viewHolder is LevelTwoAfterReviewAllItemViewHolder) {
                    viewHolder.binding.textViewTitle.text =
                        viewHolder.itemView.context.getString(R.string.second_category_view_all_products)

                    if (itemData == itemDataList.last()) {
                        viewHolder.binding.viewBottomLine.visibility = View.GONE
                    } else {
                        viewHolder.binding.viewBottomLine.visibility = View.VISIBLE
                    }
                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }

                // Does not report this row's own item: it finds the first forced row in the list
                // and sends a copy retagged as a view-all click, with this row's position. With
                // depths {1:[a], 2:[b]} the rows are a not forced, b forced, b view-all, so
                // tapping the view-all row reports b tagged as view-all at position 2.
                viewHolder.itemView.setOnClickListener {
                    val forceItem =
                        itemDataList.firstOrNull { it.itemViewType == ItemViewType.LEVEL_TWO_AFTER_FORCE_ITEM }
                    if (forceItem != null) {
                        // Report the forced item, but tagged as a "view all" click
                        val clickItemData = forceItem.copy(
                            itemViewType = ItemViewType.LEVEL_TWO_AFTER_REVIEW_ALL_ITEM,
                        )
                        onItemListener?.onItemClick(position, clickItemData)
                    } else {
                        // With no forced row in the list, the click only logs a warning and the
                        // listener is not called.
                        Timber.w("itemData is null.")
                    }
                }
            }

            ItemViewType.LEVEL_TWO_AFTER_ITEM -> {
                if (viewHolder is LevelTwoAfterReviewAllItemViewHolder) {
                    viewHolder.binding.textViewTitle.text = itemData.item.name

                    if (itemData == itemDataList.last()) {
                        viewHolder.binding.viewBottomLine.visibility = View.GONE
                    } else {
                        viewHolder.binding.viewBottomLine.visibility = View.VISIBLE
                    }
                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }

                viewHolder.itemView.setOnClickListener {
                    onItemListener?.onItemClick(position, itemData)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return itemDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Converted back with ItemViewType.entries in the create and bind methods.
        return itemDataList[position].itemViewType.ordinal
    }

    fun updateItemData(items: List<Item>) {
        itemDataList.clear()

        val tempItemDataList = arrayListOf<ItemData>()

        // groupBy keeps input order within each depth and toSortedMap orders depths ascending, so
        // lastKey is the deepest level. Items at depths [2, 1, 2, 3] become {1:[b], 2:[a, c],
        // 3:[d]}.
        val depthGroup = items.groupBy { it.depth }.toSortedMap()

        if (depthGroup.isNotEmpty()) {
            val sortedKeys = depthGroup.keys.toList()
            // With one depth and several items, a view-all row carrying the first item goes in
            // front of them: [A, B] gives view-all(A), A, B. A single item X gives forced(X) then
            // later view-all(X).
            if (depthGroup.size == 1) {
                val value = depthGroup.getValue(depthGroup.keys.first())
                if (value.size > 1) {
                    value.forEachIndexed { index, it ->
                        if (index == 0) {
                            tempItemDataList.add(
                                ItemData(ItemViewType.LEVEL_ONE_REVIEW_ALL_ITEM, it)
                            )
                        }

                        tempItemDataList.add(
                            ItemData(ItemViewType.LEVEL_TWO_ITEM, it)
                        )
                    }
                } else {
                    val onlyOneItem = value.first()
                    tempItemDataList.add(
                        ItemData(ItemViewType.LEVEL_TWO_AFTER_FORCE_ITEM, onlyOneItem)
                    )
                    tempItemDataList.add(
                        ItemData(ItemViewType.LEVEL_TWO_AFTER_REVIEW_ALL_ITEM, onlyOneItem)
                    )
                }
            } else {
                // Several depths with more than one item at the deepest level: the deepest group
                // is led by a view-all row for its first item, the second-deepest group is forced
                // and shallower groups are not. {1:[a], 2:[b], 3:[c, d]} gives a not forced, b
                // forced, view-all(c), c, d.
                if (depthGroup.getValue(sortedKeys.last()).size > 1) {
                    depthGroup.forEach { (depth, value) ->
                        if (depth == depthGroup.lastKey()) {
                            value.forEachIndexed { index, it ->
                                if (index == 0) {
                                    tempItemDataList.add(
                                        ItemData(ItemViewType.LEVEL_TWO_AFTER_REVIEW_ALL_ITEM, it)
                                    )
                                }
                                tempItemDataList.add(
                                    ItemData(ItemViewType.LEVEL_TWO_AFTER_ITEM, it)
                                )
                            }
                        } else {
                            // The size check always holds in this branch, since it is reached only
                            // when there are at least two depths.
                            if (sortedKeys.size >= 2 && depth == sortedKeys[sortedKeys.size - 2]) {
                                value.forEach {
                                    tempItemDataList.add(
                                        ItemData(ItemViewType.LEVEL_TWO_AFTER_FORCE_ITEM, it)
                                    )
                                }
                            } else {
                                value.forEach {
                                    tempItemDataList.add(
                                        ItemData(ItemViewType.LEVEL_TWO_AFTER_NOT_FORCE_ITEM, it)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Several depths with exactly one item at the deepest level: every shallower
                    // group is not forced, and that deepest item becomes a forced row followed by
                    // a view-all row. {1:[a], 2:[b]} gives a not forced, b forced, view-all(b).
                    depthGroup.forEach { (depth, value) ->
                        if (depth == depthGroup.lastKey()) {
                            val onlyOneItem = value.first()
                            tempItemDataList.add(
                                ItemData(ItemViewType.LEVEL_TWO_AFTER_FORCE_ITEM, onlyOneItem)
                            )
                            tempItemDataList.add(
                                ItemData(ItemViewType.LEVEL_TWO_AFTER_REVIEW_ALL_ITEM, onlyOneItem)
                            )
                        } else {
                            value.forEach {
                                tempItemDataList.add(
                                    ItemData(ItemViewType.LEVEL_TWO_AFTER_NOT_FORCE_ITEM, it)
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Empty input leaves the list empty, so the refresh below clears the screen.
            Timber.w("depthGroup is empty.")
        }

        // Built in a separate list and swapped in, then redrawn with a full notifyDataSetChanged,
        // so no per-row change animations run.
        itemDataList = tempItemDataList
        notifyDataSetChanged()
    }

    /**
     * Receives the adapter position and ItemData captured when the row was bound; for view-all
     * rows in the later levels the data is the retagged forced item, not the row's own.
     */
    interface OnItemListener {

        fun onItemClick(position: Int, itemData: ItemData)
    }

    /**
     * A data class so that == in the last-row checks compares by value and copy can retag the
     * forced item on view-all clicks.
     */
    data class ItemData(val itemViewType: ItemViewType, val item: Item)

    class LevelOneReviewAllItemViewHolder(val binding: ItemSecondCategoryLevelTwoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LevelTwoItemViewHolder(val binding: ItemSecondCategoryLevelTwoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the header layout used by both forced and not-forced rows, which differ only in title
     * color and indicator visibility.
     */
    class LevelTwoAfterItemViewHolder(val binding: ItemSecondCategoryLevelTwoAfterHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Shared by the later view-all row and the plain item rows of the deepest level.
     */
    class LevelTwoAfterReviewAllItemViewHolder(val binding: ItemSecondCategoryLevelTwoAfterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
