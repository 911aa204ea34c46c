/*
 * Binds stored history entries to item_history cards in a RecyclerView. Each row shows the text, a
 * green bar whose width comes from the entry, a model label chosen by the roberta field, the
 * percentage rounded up to two decimals, and a formatted creation time. Tapping a card hands the
 * adapter and that entry to HistoryItemClickListener. The list passed in is used as is, so its
 * order is the display order.
 */
package app.ui.history

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import handlers.HistoryItemHandler
import me.caldedor.chatgptdetector.R
import me.caldedor.chatgptdetector.db.HistoryEntity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat

class HistoryAdapter(
    private val context: Context,
    private val historyItems: ArrayList<HistoryEntity>,
    listener: HistoryItemHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clContainer: ConstraintLayout = itemView.findViewById(R.id.clContainer)
        val mcvContainer: MaterialCardView = itemView.findViewById(R.id.mcvContainer)
    }

    val historyListener: HistoryItemHandler = listener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return historyItems.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder builds only HistoryViewHolder, with a single
        // view type.
        val viewHolder = holder as HistoryViewHolder
        val currentItem = historyItems[position]
        val clView: ConstraintLayout = viewHolder.clContainer
        val greenBar = clView.findViewById<LinearLayout>(R.id.llGreen)
        val mtvAiOrNot = clView.findViewById<MaterialTextView>(R.id.mtvPercentage)
        val mtvDate = clView.findViewById<MaterialTextView>(R.id.mtvDate)
        val mbRoberta = clView.findViewById<MaterialButton>(R.id.mbRoberta)
        val mtvText = clView.findViewById<MaterialTextView>(R.id.mtvText)
        // This cast requires llGreen's parent in item_history to be a ConstraintLayout.
        val layoutParams = greenBar.layoutParams as ConstraintLayout.LayoutParams
        // bar width is scaled by the screen density
        val scale = Resources.getSystem().displayMetrics.density
        // barWidth is treated as dp and converted to pixels. For example, barWidth 120 at density
        // 2.0 gives 240 px.
        layoutParams.width = (currentItem.barWidth * scale).toInt()
        greenBar.layoutParams = layoutParams
        mtvText.text = currentItem.text
        // Only roberta values 0 and 1 set the button. Any other value leaves its icon and text as
        // they were.
        when (currentItem.roberta) {
            0 -> {
                mbRoberta.setIconResource(R.drawable.ic_base)
                mbRoberta.setText(R.string.base)
            }
            1 -> {
                mbRoberta.setIconResource(R.drawable.ic_large)
                mbRoberta.setText(R.string.large)
            }
        }
        mtvAiOrNot.text = BigDecimal(currentItem.percentage.toString()).setScale(
            2,
            RoundingMode.UP
        ).toDouble().toFloat().toString() + "%"
        // Day.month.year with a 24-hour time, in the device's default locale and time zone. A new
        // formatter is built on every bind.
        mtvDate.text = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
            .format(currentItem.createdAt)
        // Code 1 is passed with the adapter and entry, so the listener acts on the item bound at
        // this moment.
        viewHolder.mcvContainer.setOnClickListener(HistoryItemClickListener(this, currentItem, 1))
    }
}
