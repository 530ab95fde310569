/*
 * Shows the values of one order option as tappable cells, with single selection kept in the
 * option's own list. onCreateViewHolder picks a centred cell layout when there are several values
 * and a width-based one when there is only one. onBindViewHolder styles each cell as selected,
 * selectable or disabled. A tap on an enabled cell updates the isSelected flags and reports the
 * option name, position and flag to the listener.
 */
package com.telnotor.sha.view.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShoppingProductDetailEntity

class ChooseShopOrderOptionCellRecyclerViewAdapter(
    private val orderOption: ShoppingProductDetailEntity.OrderOption,
    private val onItemSelectedListener: OnItemSelectedListener
) : RecyclerView.Adapter<ChooseShopOrderOptionCellRecyclerViewAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewOptionValue:TextView = itemView.findViewById(R.id.textViewOptionValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // itemCount is options.size. For example, three values use item_shop_order_option_cell,
        // while a single value uses item_shop_order_option_cell_by_width.
        val layoutRes:Int =
            if (itemCount>1) R.layout.item_shop_order_option_cell
            else R.layout.item_shop_order_option_cell_by_width
        val view = LayoutInflater.from(parent.context).inflate(layoutRes,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orderOption.options.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = orderOption.options[position]
        viewHolder.itemView.setOnClickListener {
            if (item.isEnable){
                // Only one option stays selected: clear the previous selection first
                if (!item.isSelected){
                    // Only the first flagged option is cleared, so at most one cell stays selected
                    // only if the list starts with at most one selected.
                    orderOption.options.firstOrNull {
                        it.isSelected
                    }?.apply {
                        isSelected = false
                    }
                }
                item.isSelected=true
                // Tapping a cell that is already selected still reports true. No rows are rebound
                // here, so the new colours appear only when cells are next bound.
                onItemSelectedListener.onItemSelected(orderOption.name,position,item.isSelected)
            }
        }
        viewHolder.textViewOptionValue.apply{
            text=item.value
            // Centring matches the choice of layout in onCreateViewHolder: several cells are
            // centred, and a lone width-based cell keeps its default alignment.
            gravity=if (itemCount>1)Gravity.CENTER else Gravity.NO_GRAVITY
            isEnabled=item.isEnable
            // Disabled cells get the grey style whatever their isSelected flag says.
            if (isEnabled){
                if (item.isSelected){
                    setTextColor(ContextCompat.getColor(context, android.R.color.white))
                    setBackgroundResource(R.drawable.shape_corner_4dp_solid_fb8424)
                }else{
                    setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                    setBackgroundResource(R.drawable.shape_corner_4dp_solid_ffffff_stroke_1dp_fe8400)
                }
            }else{
                setTextColor(ContextCompat.getColor(context,R.color.color_cccccc))
                setBackgroundResource(R.drawable.shape_corner_4dp_solid_ededed)
            }
        }
    }
    interface OnItemSelectedListener{
        fun onItemSelected(name:String,position:Int, isSelected:Boolean)
    }
}
