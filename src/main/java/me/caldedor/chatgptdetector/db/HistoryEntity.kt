package me.caldedor.chatgptdetector.db

import androidx.room.Entity
import androidx.room.PrimaryKey

// One detection result; fake and real are the detector's probabilities (0..1), roberta 0 base, 1 large
@Entity(tableName = "history")
class HistoryEntity(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long,
    @JvmField val createdAt: Long,
    @JvmField val fake: Float,
    @JvmField val real: Float,
    @JvmField val roberta: Int,
    @JvmField val text: String?,
) {
    // the fake share in percent
    val percentage: Float
        get() = fake * 100

    // length of the green bar in dp for the real share
    val barWidth: Float
        get() = real * 200
}
