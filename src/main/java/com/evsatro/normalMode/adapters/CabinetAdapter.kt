/*
 * Shows meal boxes in a three-column grid using the BRV library's setup DSL, binding each box's
 * name and collected icon and routing taps to lambdas the caller supplies. Call setAdapter before
 * notifyDataSetChanged, since setModels fills the adapter that setup installs. Listeners can be
 * set before or after setAdapter, because the click handlers read the fields only when a tap
 * happens.
 */
package com.evsatro.normalMode.adapters

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.example.runfastpeisong.databinding.MealBoxItemBinding
import com.kuaida.distributor.R
import com.evsatro.model.MealBox

class CabinetAdapter {

    /**
     * Stays null until it is set, and the safe call then ignores taps.
     */
    private var onItemClickListener:((MealBox)->Unit)? = null
    private var collectionClickListener:((MealBox)->Unit)? = null

    fun setOnItemClickListener(listener: (MealBox) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnCollectionClickListener(listener: (MealBox) -> Unit) {
        collectionClickListener = listener
    }

    fun setAdapter(recyclerView: RecyclerView){
        // grid(3) lays the items out three per row.
        recyclerView.grid(3).setup {
            addType<MealBox>(R.layout.meal_box_item)
            onBind {
                val binding = getBinding<MealBoxItemBinding>()
                val item = getModel<MealBox>()
                binding.tvName.text = item.box_name
                // "1" marks a collected box
                if(item.collected == "1"){
                    binding.collectionState.setImageResource(R.drawable.collection_on)
                }else{
                    binding.collectionState.setImageResource(R.drawable.collection_off)
                }
            }
            // The box comes from getModel at tap time, so the listener gets the item at the tapped
            // position.
            R.id.collectionState.onClick {
                collectionClickListener?.invoke(getModel<MealBox>())
            }
            R.id.item.onClick {
                onItemClickListener?.invoke(getModel<MealBox>())
            }
        }
    }

    /**
     * Replaces the whole list with near through setModels rather than notifying an existing list.
     */
    fun notifyDataSetChanged(near: List<MealBox>, recyclerView: RecyclerView){
        recyclerView.setModels(near)
    }
}
