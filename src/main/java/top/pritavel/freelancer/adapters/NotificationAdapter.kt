/*
 * Shows a fixed list of notifications in a RecyclerView, one inflated row each with its text and
 * creation time, and passes the tapped notification back through the caller's callback.
 */
package top.pritavel.freelancer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import top.pritavel.freelancer.R
import top.pritavel.freelancer.model.Notification

/**
 * Unseen notifications (isSeen 0) are shown on the highlight colour, seen ones on white.
 */
class NotificationAdapter(private val dataList: List<Notification>, val onItemClick: (notification: Notification) -> Unit) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notif, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notificationModel = dataList[position]
        val context = holder.itemView.context
        holder.tvMessage.text = notificationModel.text
        holder.tvDateTime.text = notificationModel.createdAt
        // Set on every bind, seen or not, because a recycled row would otherwise keep the colour
        // of the item it showed before.
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (notificationModel.isSeen == 0) R.color.colorHighlight else R.color.white
            )
        )
        // The listener captures the model bound now, so after recycling a tap reports the current
        // item, not the one first shown in this holder.
        holder.itemView.setOnClickListener {
            onItemClick(notificationModel)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Looks up both text views once per holder, so binding does not search the row again each
     * time.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
        val tvDateTime: TextView = itemView.findViewById(R.id.tvDateTime)
    }
}
