package app.launch

import androidx.lifecycle.viewModelScope
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.launch

suspend fun GameActivity.uidLoader(uid: String?) {
    // A null or blank uid takes assignDeviceUid instead; both loads run in viewModelScope, outliving
    // this call.
    if(uid.isNullOrBlank()) {
        viewModel.viewModelScope.launch { viewModel.assignDeviceUid(this@uidLoader) }
    }
    else {
        viewModel.viewModelScope.launch { viewModel.syncPlayer(uid) }
    }
}
