package com.torrerix.component.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Search results for a cropped photo, opened by SearchClipActivity with the photo's uri and the search data.
 */
class PhotoSearchResultActivity : AppCompatActivity()
