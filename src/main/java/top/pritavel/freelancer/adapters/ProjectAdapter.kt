/*
 * Lists projects in a RecyclerView with two row kinds: project rows showing title, budget range,
 * bid count and posting time, and one optional trailing row inflated from item_no_result. That
 * trailing row is chosen when the list's last entry has notProject set. A tap on a project row
 * builds that project's page address from its pid and slug and passes it to onItemClick.
 */
package top.pritavel.freelancer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import top.pritavel.freelancer.R
import top.pritavel.freelancer.model.Project
import top.pritavel.freelancer.utils.AppConstants
import top.pritavel.freelancer.utils.Util

/**
 * onItemClick receives the address of the tapped project's page.
 */
class ProjectAdapter(private val mContext: Context, private val dataList: List<Project>, val onItemClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A last entry flagged as notProject is shown as the "no result" row
    override fun getItemViewType(position: Int): Int {
        // Only the last position can become the no-result row; a notProject entry elsewhere is
        // bound as a project. With 5 entries whose last has notProject set, positions 0 to 3 are
        // projects and 4 is the no-result row.
        return if (position == dataList.size - 1 && dataList[dataList.size - 1].notProject) {
            AppConstants.ITEM_NO_RESULT
        } else {
            AppConstants.ITEM_PROJECT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        if (viewType == AppConstants.ITEM_PROJECT) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_project, parent, false)
            view = ProjectViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_no_result, parent, false)
            view = NoResultViewHolder(itemView)
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The no-result row has nothing to fill, so only project rows are bound.
        if (holder.itemViewType == AppConstants.ITEM_PROJECT) {
            val viewHolder = holder as ProjectViewHolder
            val model = dataList[position]

            viewHolder.tvTitle.text = model.title
            // Both budget ends go through roundTheNumber before they fill budget_format together
            // with the currency constant.
            viewHolder.tvBudget.text = mContext.getString(
                R.string.budget_format,
                AppConstants.CURRENCY,
                Util().roundTheNumber(model.budgetMin.toDouble()),
                Util().roundTheNumber(model.budgetMax.toDouble())
            )
            viewHolder.tvBids.text = model.counterBids.toString()
            viewHolder.tvPosted.text = model.createdAt
            viewHolder.itemView.setOnClickListener {
                // The address is built at tap time from the model captured at bind.
                onItemClick("https://freelance-hub.example/project/${model.pid}/${model.slug}")
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ProjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvBudget: TextView = itemView.findViewById(R.id.tvBudget)
        val tvBids: TextView = itemView.findViewById(R.id.tvBids)
        val tvPosted: TextView = itemView.findViewById(R.id.tvPosted)
    }

    /**
     * Holds no views, as the no-result row shows only its layout.
     */
    class NoResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
