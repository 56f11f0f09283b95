package app.launch

import androidx.lifecycle.viewModelScope
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.launch

suspend fun GameActivity.uidLoader(uid: String?) {
    // A null or blank uid takes defaultLoader instead; both loads run in viewModelScope, outliving
    // this call.
    if(uid.isNullOrBlank()) {
        val viewModel = dataStore
        viewModel.viewModelScope.launch { viewModel.defaultLoader(this@uidLoader) }
    }
    else {
        val viewModel = dataStore
        viewModel.viewModelScope.launch { viewModel.gameUidLoader(uid) }
    }
}
