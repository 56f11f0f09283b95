package app.chips

typealias ChipItem = ShopItem
