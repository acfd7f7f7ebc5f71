]HIS@WVLJK@KFJALKBpqc/HDUS@WVLJKJWL@KQDQLJKJWQMJBJKDIRLAQMM@LBMQQLI@RLAQMQLI@M@LBMQ/LHDB@ID\@WKDH@LHDB@LHDB@VJPWF@


Q@]QPW@
W@VQDPWDKQzRLAQMM@LBMQ

LHDB@ID\@W/JGO@FQBWJPUKDH@UJI\BJKV/JGO@FQLAKDH@U]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@U]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@U]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@U]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@U]\UJI\BJKUJLKQV				

JGO@FQ/
JGO@FQBWJPU/JGO@FQBWJPUKDH@UJI\BJKV/JGO@FQLAKDH@A]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@A]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@A]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@A]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@A]\UJI\BJKUJLKQV				

JGO@FQ/
JGO@FQBWJPU/
HDU/