package com.bravelin.easyessay.entity

/**
 * Body of calls whose answer carries nothing the app reads; any JSON object parses into it.
 */
class BasicResponse
