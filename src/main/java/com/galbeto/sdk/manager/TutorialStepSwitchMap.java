package com.galbeto.sdk.manager;
