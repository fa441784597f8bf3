/*
 * Shows sub-categories as a RecyclerView list of names and hands the tapped sub-category's model
 * to the caller through onItemClick.
 */
package top.pritavel.freelancer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import top.pritavel.freelancer.R
import top.pritavel.freelancer.model.SubCategory

class SubCategoryAdapter(private val dataList: List<SubCategory>, val onItemClick: (subCategory: SubCategory) -> Unit) : RecyclerView.Adapter<SubCategoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sub_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subCategoryModel = dataList[position]
        holder.tvSubCategory.text = subCategoryModel.name
        // Set on each bind, so a recycled row reports the item bound to it now, not an earlier
        // one.
        holder.itemView.setOnClickListener {
            onItemClick(subCategoryModel)
        }
    }

    override fun getItemCount(): Int {
        // Reads the list the adapter was built with; later changes to that list show only after
        // the caller notifies the adapter.
        return dataList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSubCategory: TextView = itemView.findViewById(R.id.tvSubCategory)
    }
}
