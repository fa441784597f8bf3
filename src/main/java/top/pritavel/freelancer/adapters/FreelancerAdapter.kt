/*
 * Lists freelancer users as rows with a name, an avatar and two buttons, and can end with a "no
 * result" row. getItemViewType picks each row's type, onCreateViewHolder inflates the layout for
 * that type, and onBindViewHolder fills in user rows only, so the no-result row shows its layout
 * unchanged. Neither button opens anything itself: each passes an address string to onItemClick
 * and the caller decides what to do with it. Users with an empty username stay in dataList but are
 * collapsed to zero size.
 */
package top.pritavel.freelancer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlin.random.Random
import top.pritavel.freelancer.R
import top.pritavel.freelancer.model.User
import top.pritavel.freelancer.utils.AppConstants

class FreelancerAdapter(private val mContext: Context, private val dataList: List<User>, val onItemClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A last entry flagged as notUser is shown as the "no result" row
    override fun getItemViewType(position: Int): Int {
        // Only the final position can be the no-result row. ITEM_USER marks user rows and must match the
        // checks in onCreateViewHolder and onBindViewHolder.
        return if (position == dataList.size - 1 && dataList[dataList.size - 1].notUser){
            // For example, with three entries where the third has notUser set, positions 0 and 1
            // are user rows and position 2 is the no-result row. A notUser entry at any earlier
            // position is still bound as a user row.
            AppConstants.ITEM_NO_RESULT
        } else {
            AppConstants.ITEM_USER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        // Any view type other than ITEM_USER gets the no-result layout.
        if (viewType == AppConstants.ITEM_USER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_freelancer, parent, false)
            view = UserViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_no_result, parent, false)
            view = NoResultViewHolder(itemView)
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because only ITEM_USER rows are given a UserViewHolder.
        if (holder.itemViewType == AppConstants.ITEM_USER) {
            val viewHolder = holder as UserViewHolder
            val model = dataList[position]

            viewHolder.tvFreelancer.text = model.fullName
            // A hidden row gets zero-size params as well as GONE so that it takes no room. The
            // visible branch must put rowLayoutParams back, or a reused holder that last showed a
            // hidden user would stay collapsed.
            if(model.username.isNotEmpty()) {
                viewHolder.itemView.visibility = View.VISIBLE
                viewHolder.itemView.layoutParams = viewHolder.rowLayoutParams
            } else {
                viewHolder.itemView.visibility = View.GONE
                viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
            // Glide loads the avatar from a path built from the avatar's folder, uid and
            // extension, in the form folder/uid.ext.
            if (model.avatar != null) {
                Glide.with(mContext).load("https://app.example/public/storage/${model.avatar.fileFolder}/${model.avatar.uid}.${model.avatar.fileExtension}").into(viewHolder.ivFreelancer)
            } else {
                // Random.nextInt(1, 7) returns a value from 1 to 6, so one of the six placeholder
                // avatars is picked and the else branch is not reached by these values. A new pick
                // is made on every bind.
                when(Random.nextInt(1, 7)) {
                    1 -> viewHolder.ivFreelancer.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.avatar_1))
                    2 -> viewHolder.ivFreelancer.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.avatar_2))
                    3 -> viewHolder.ivFreelancer.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.avatar_3))
                    4 -> viewHolder.ivFreelancer.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.avatar_4))
                    5 -> viewHolder.ivFreelancer.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.avatar_5))
                    6 -> viewHolder.ivFreelancer.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.avatar_6))
                    else -> viewHolder.ivFreelancer.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.app_logo))
                }
            }
            // The message button builds its address from the user's uid, while the profile button
            // below uses the username.
            viewHolder.btnMessage.setOnClickListener {
                onItemClick("https://app.example/inbox/${model.uid}")
            }
            viewHolder.btnViewProfile.setOnClickListener {
                onItemClick("https://app.example/profile/${model.username}")
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Looks up its views once when the holder is created, so each bind only sets values.
     * rowLayoutParams is read from the freshly inflated row before any bind can replace it.
     */
    class UserViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvFreelancer: TextView = itemView.findViewById(R.id.tvFreelancer)
        val ivFreelancer: ImageView = itemView.findViewById(R.id.ivFreelancer)
        val btnMessage: MaterialButton = itemView.findViewById(R.id.btnMessage)
        val btnViewProfile: MaterialButton = itemView.findViewById(R.id.btnViewProfile)
        // the row's own layout, put back when a row that a hidden user had is reused
        val rowLayoutParams: ViewGroup.LayoutParams = itemView.layoutParams
    }

    /**
     * Holds the no-result layout; onBindViewHolder sets nothing on it.
     */
    class NoResultViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
