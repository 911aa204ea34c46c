package handlers

import me.caldedor.chatgptdetector.db.HistoryEntity

// Click on an entry of the history list
interface HistoryItemHandler {
    fun onItemClick(entity: HistoryEntity)
}
