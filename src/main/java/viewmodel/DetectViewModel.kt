package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.caldedor.chatgptdetector.db.HistoryEntity

// Shared by MainActivity and the history screen: the history entry chosen to load into the editor
class DetectViewModel : ViewModel() {
    val selected = MutableLiveData<HistoryEntity?>()
}
