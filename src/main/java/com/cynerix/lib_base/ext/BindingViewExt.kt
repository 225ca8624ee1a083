package com.cynerix.lib_base.ext
