package com.bravelin.easyessay.biz.plagiarismcheck

/**
 * Value 998; keep it distinct from any other code it is compared against.
 */
const val PAPER_CHECK_SELECT_WORD_FILE = 998
