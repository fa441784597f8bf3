/*
 * Lists gigs as cards showing the title, the owner's name, a rating, a price and two images, and
 * can end with a "no result" row. getItemViewType picks the type, onCreateViewHolder inflates
 * either a gig card or the no-result layout, and onBindViewHolder fills in gig cards only. A gig
 * with an empty rating or an empty price stays in dataList but its card is collapsed to zero size.
 * Tapping a card passes the gig and its position to onItemClick.
 */
package top.pritavel.freelancer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import top.pritavel.freelancer.R
import top.pritavel.freelancer.model.Gig
import top.pritavel.freelancer.utils.AppConstants
import top.pritavel.freelancer.utils.Util

class GigAdapter(private val mContext: Context, private val dataList: List<Gig>, val onItemClick: (gig: Gig, position: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // A last entry flagged as notJob is shown as the "no result" row
    override fun getItemViewType(position: Int): Int {
        // Only the final position can be the no-result row. ITEM_JOB marks gig rows and must match the
        // checks in onCreateViewHolder and onBindViewHolder.
        return if (position == dataList.size - 1 && dataList[dataList.size - 1].notJob){
            // For example, with four gigs where the fourth has notJob set, position 3 gets the
            // no-result layout and positions 0 to 2 are gig cards.
            AppConstants.ITEM_NO_RESULT
        } else {
            AppConstants.ITEM_JOB
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        // Any view type other than ITEM_JOB gets the no-result layout.
        if (viewType == AppConstants.ITEM_JOB) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_gig, parent, false)
            view = JobViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_no_result, parent, false)
            view = NoResultViewHolder(itemView)
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because only ITEM_JOB rows are given a JobViewHolder.
        if (holder.itemViewType == AppConstants.ITEM_JOB) {
            val viewHolder = holder as JobViewHolder
            val model = dataList[position]

            // Check for the not empty rating and price
            if (model.rating.isNotEmpty() && model.price.isNotEmpty()) {
                // The visible branch must put rowLayoutParams back, or a reused card that last
                // held a hidden gig would keep its zero-size params.
                viewHolder.itemView.visibility = View.VISIBLE
                viewHolder.itemView.layoutParams = viewHolder.rowLayoutParams
            } else {
                viewHolder.itemView.visibility = View.GONE
                viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }

            // A rating of "0" is shown as N/A in the label while the star bar still gets 0f. A
            // rating of "4.5" shows as 4.5 in both.
            val rating = if (model.rating == "0") "N/A" else model.rating
            viewHolder.tvFreelancer.text = model.user?.fullName
            viewHolder.tvTitle.text = model.title
            viewHolder.tvRating.text = mContext.getString(R.string.rating, rating)
            viewHolder.rbRating.rating = if(model.rating.isNotEmpty()) { model.rating.toFloat() } else { 0f }
            // The price is rounded by roundTheNumber and prefixed with AppConstants.CURRENCY; an
            // empty price shows N/A.
            viewHolder.tvPrice.text = if(model.price.isNotEmpty()) { AppConstants.CURRENCY + Util().roundTheNumber(model.price.toDouble()) } else { "N/A" }
            // Both branches set the end drawable, so a reused card drops the verified icon when
            // the new gig's user is not verified. A null user counts as not verified.
            if (model.user?.status== "verified") {
                viewHolder.tvFreelancer.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.ic_verified_user,0)
            } else {
                viewHolder.tvFreelancer.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, 0,0)
            }
            if (model.user?.avatar != null) {
                Glide.with(mContext).load("https://app.example/public/storage/${model.user.avatar.fileFolder}/${model.user.avatar.uid}.${model.user.avatar.fileExtension}").into(viewHolder.ivFreelancer)
            } else {
                // Holders are reused, so clearing the view stops a card from keeping the previous
                // owner's avatar or an image load still in progress.
                Glide.with(mContext).clear(viewHolder.ivFreelancer)
            }
            // The gig image path is built from imageInfo's folder, uid and extension, in the form
            // folder/uid.ext.
            Glide.with(mContext).load("https://app.example/public/storage/${model.imageInfo?.fileFolder}/${model.imageInfo?.uid}.${model.imageInfo?.fileExtension}").into(viewHolder.ivJobImage)
            // Passes the position the card had when it was bound, together with its gig.
            viewHolder.itemView.setOnClickListener {
                onItemClick(model, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Looks up its views once when the holder is created. rowLayoutParams is read from the freshly
     * inflated card before any bind can replace it.
     */
    class JobViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvFreelancer: TextView = itemView.findViewById(R.id.tvFreelancer)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvRating: TextView = itemView.findViewById(R.id.tvRating)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val rbRating: RatingBar = itemView.findViewById(R.id.rbRating)
        val ivJobImage: ImageView = itemView.findViewById(R.id.ivJobImage)
        val ivFreelancer: ImageView = itemView.findViewById(R.id.ivFreelancer)
        // the row's own layout, put back when a row that a hidden gig had is reused
        val rowLayoutParams: ViewGroup.LayoutParams = itemView.layoutParams
    }

    /**
     * Holds the no-result layout; onBindViewHolder sets nothing on it.
     */
    class NoResultViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
