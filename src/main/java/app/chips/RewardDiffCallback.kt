package app.chips

typealias RewardDiffCallback = ChipDiffCallback
