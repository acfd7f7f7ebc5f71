]HIS@WVLJK@KFJALKBpqc/HDUS@WVLJKJWL@KQDQLJKJWQMJBJKDIRLAQMM@LBMQQLI@RLAQMQLI@M@LBMQ/UWJU@WQL@VUWJU@WQ\KDH@JWLBuWLF@SDIP@
UWJU@WQ\KDH@VQDWQuWLF@SDIP@
UWJU@WQ\KDH@VQ@UuWLF@VSDIP@				
UWJU@WQ\KDH@FDKALADQ@VSDIP@

UWJU@WQL@V/LHDB@ID\@WKDH@LHDB@LHDB@VJPWF@


Q@]QPW@
DKQLTP@zRLAQMM@LBMQ

LHDB@ID\@W/JGO@FQBWJPUKDH@UJI\BJKV/JGO@FQLAKDH@]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@]\UJI\BJKUJLKQV				

JGO@FQ/JGO@FQLAKDH@]\UJI\BJKUJLKQV				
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
JGO@FQBWJPU/JGO@FQBWJPUKDH@QDBV/JGO@FQLAKDH@QDB]\RLAQMM@LBMQUWJU@WQL@VUWJU@WQ\KDH@LAQ\U@LKQSDIP@

UWJU@WQL@V
JGO@FQ/JGO@FQLAKDH@QDB]\RLAQMM@LBMQUWJU@WQL@VUWJU@WQ\KDH@LAQ\U@LKQSDIP@

UWJU@WQL@V
JGO@FQ/JGO@FQLAKDH@QDB]\RLAQMM@LBMQUWJU@WQL@VUWJU@WQ\KDH@LAQ\U@LKQSDIP@

UWJU@WQL@V
JGO@FQ/JGO@FQLAKDH@QDB]\RLAQMM@LBMQUWJU@WQL@VUWJU@WQ\KDH@LAQ\U@LKQSDIP@

UWJU@WQL@V
JGO@FQ/JGO@FQLAKDH@QDB]\RLAQMM@LBMQUWJU@WQL@VUWJU@WQ\KDH@LAQ\U@LKQSDIP@

UWJU@WQL@V
JGO@FQ/
JGO@FQBWJPU/
HDU/