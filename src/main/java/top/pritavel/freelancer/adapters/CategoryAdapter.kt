/*
 * Shows categories as a tappable list and highlights each row whose flag in bgSelected is true.
 * The adapter only reads the flags, and bgSelected must be at least as long as dataList because
 * both are indexed by the same position. A tap runs onItemClick first, which is where the caller
 * can change the flags, and then redraws the rows.
 */
package top.pritavel.freelancer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import top.pritavel.freelancer.R
import top.pritavel.freelancer.model.Category

class CategoryAdapter(private val mContext: Context, private val dataList: List<Category>, private val bgSelected: MutableList<Boolean>, val onItemClick: (category: Category, position: Int) -> Unit) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return  ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categoryModel = dataList[position]
        holder.tvCategory.text = categoryModel.name
        // Both branches set the text and background colours, so a reused row never keeps the
        // colours of the category it showed before.
        if (bgSelected[position]) {
            holder.tvCategory.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary))
        } else {
            holder.tvCategory.setTextColor(ContextCompat.getColor(mContext,R.color.text_color))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
        }
        holder.itemView.setOnClickListener {
            onItemClick(categoryModel, position)
            // Every row is redrawn, not just the tapped one, so the row that was highlighted
            // before can drop its highlight once the flags change.
            notifyItemRangeChanged(0, dataList.size)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvCategory: TextView = itemView.findViewById(R.id.tvCategory)
    }
}
